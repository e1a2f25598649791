// Stand-in for Aztec's ITextFormat: the kind of format a toolbar button applies.
package org.wordpress.aztec;

public interface ITextFormat {
}
