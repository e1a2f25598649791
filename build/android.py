#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks every AAR dependency (classes into target/classes, test-only ones into target/test-classes),
rewrites the libraries' res/ into what Debian's aapt v1 (Android 10) accepts, merges the manifests,
runs aapt to make the app's R, the resource APK and R.txt, writes an R class for each library package
(only the names of that library's R.txt) and the test_config.properties that Robolectric reads.
Usage: python3 build/android.py <app package>
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = sys.argv[1]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'
STUB_PACKAGES = ['org.wordpress.aztec']  # R classes made from stubs/res
ET.register_namespace('android', ANDROID_NS)
ET.register_namespace('tools', TOOLS_NS)


def aar_list(name):
    path = os.path.join(TARGET, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def aar_key(path):
    parts = path.split(os.sep)
    i = parts.index('repository')
    return '.'.join(parts[i + 1:-3]) + '-' + parts[-3]


def unpack(aar, classes_dir):
    folder = os.path.join(TARGET, 'aar', aar_key(aar))
    if not os.path.isdir(folder):
        zipfile.ZipFile(aar).extractall(folder)
    jars = [os.path.join(folder, 'classes.jar')]
    libs = os.path.join(folder, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', entry):
                        continue
                    z.extract(entry, classes_dir)
    return folder


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))


def rewrite_res(src, dst, attrs):
    """Copies a library's res/ into dst in a form aapt v1 accepts."""
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2)
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        if re.search(r'-v(3\d|[4-9]\d)\b', folder):
            continue
        out_dir = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(out_dir, exist_ok=True)
        for f in files:
            path = os.path.join(root, f)
            if not f.endswith('.xml'):
                shutil.copy(path, out_dir)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('values'):
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

                def styleable_attr(m):
                    name = m.group(1)
                    if name in attrs:
                        return '<attr name="android:%s"/>' % name
                    return '<attr name="android_%s" format="float|integer|boolean|color|dimension|reference|string|enum|flags"/>' % name
                text = re.sub(r'<attr [^>]*?name="android:(\w+)"[^>]*/>', styleable_attr, text)
                text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda m: m.group(0) if m.group(1) in attrs else '', text)
            else:
                text = re.sub(r'="@id/', '="@+id/', text)
                text = re.sub(r'\s(android|tools):(\w+)="[^"]*"',
                              lambda m: m.group(0) if m.group(1) == 'android' and m.group(2) in attrs else '', text)
            open(os.path.join(out_dir, f), 'w', encoding='utf-8').write(text)


def strip_tools(elem, attrs):
    for child in list(elem):
        if child.get('{%s}node' % TOOLS_NS) == 'remove':
            elem.remove(child)
            continue
        strip_tools(child, attrs)
    for key in list(elem.attrib):
        if key.startswith('{%s}' % TOOLS_NS) or (key.startswith('{%s}' % ANDROID_NS) and key.split('}')[1] not in attrs):
            del elem.attrib[key]
        else:
            elem.set(key, elem.get(key).replace('${applicationId}', APP_PACKAGE))


def merge_manifests(app_manifest, lib_manifests, attrs):
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find('application')
    name_key = '{%s}name' % ANDROID_NS
    have = {(e.tag, e.get(name_key)): e for e in list(root) + list(app)}
    for path in lib_manifests:
        lib = ET.parse(path).getroot()
        strip_tools(lib, attrs)
        parents = [(root, [e for e in lib if e.tag in ('uses-permission',)])]
        lib_app = lib.find('application')
        if lib_app is not None:
            parents.append((app, list(lib_app)))
        for parent, elems in parents:
            for e in elems:
                key = (e.tag, e.get(name_key))
                if key in have:
                    old = have[key]
                    known = {(c.tag, c.get(name_key)) for c in old}
                    for c in e:
                        if (c.tag, c.get(name_key)) not in known:
                            old.append(c)
                else:
                    parent.append(e)
                    have[key] = e
    out = os.path.join(TARGET, 'AndroidManifest.xml')
    tree.write(out, encoding='utf-8', xml_declaration=True)
    return out


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, symbols, out_root):
    by_type = {}
    for rtype, name in names:
        if (rtype, name) in symbols:
            by_type.setdefault(rtype, []).append((name,) + symbols[(rtype, name)])
    if not by_type:
        return
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('    public static final class %s {' % rtype)
        for name, vtype, value in sorted(by_type[rtype]):
            if vtype == 'int[]':
                lines.append('        public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('        public static final int %s = %s;' % (name, value))
        lines.append('    }')
    lines.append('}')
    folder = os.path.join(out_root, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def res_names(res_dir):
    """The (type, name) pairs that a res/ folder defines."""
    names = set()
    for root, _, files in os.walk(res_dir):
        folder = os.path.basename(root)
        for f in files:
            if folder.startswith('values'):
                for e in ET.parse(os.path.join(root, f)).getroot():
                    rtype = e.get('type') if e.tag == 'item' else re.sub(r'^.*-array$', 'array', e.tag)
                    names.add((rtype, e.get('name')))
            else:
                names.add((folder.split('-')[0], f.split('.')[0]))
    return names


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    main_aars = aar_list('aars-main.txt')
    test_aars = [a for a in aar_list('aars-test.txt') if a not in main_aars]
    attrs = framework_attrs()
    libs = []
    for aar in main_aars:
        libs.append(unpack(aar, classes))
    for aar in test_aars:
        unpack(aar, test_classes)

    res_dirs, manifests, r_files = [], [], []
    for folder in libs:
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(TARGET, 'aar-res', os.path.basename(folder))
            if not os.path.isdir(dst):
                rewrite_res(res, dst, attrs)
            res_dirs.append(dst)
        manifest = os.path.join(folder, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            manifests.append(manifest)
            if os.path.exists(os.path.join(folder, 'R.txt')):
                r_files.append((ET.parse(manifest).getroot().get('package'), os.path.join(folder, 'R.txt')))

    merged = merge_manifests(os.path.join(BASE, 'src/main/AndroidManifest.xml'), manifests, attrs)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    assets = os.path.join(TARGET, 'assets')
    os.makedirs(assets, exist_ok=True)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', merged,
           '-I', FRAMEWORK, '-J', gen, '-F', apk, '-A', assets, '--output-text-symbols', TARGET]
    for res in [os.path.join(BASE, 'src/main/res'), os.path.join(BASE, 'stubs/res')] + res_dirs:
        if os.path.isdir(res):
            cmd += ['-S', res]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('aapt failed:\n' + result.stderr)

    symbols = read_symbols(os.path.join(TARGET, 'R.txt'))
    done = {APP_PACKAGE}
    for package, r_txt in r_files:
        if package not in done:
            done.add(package)
            write_r(package, read_symbols(r_txt).keys(), symbols, gen)
    for package in STUB_PACKAGES:
        write_r(package, res_names(os.path.join(BASE, 'stubs/res')), symbols, gen)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n'
                'android_custom_package=%s\n' % (merged, assets, apk, APP_PACKAGE))


main()
