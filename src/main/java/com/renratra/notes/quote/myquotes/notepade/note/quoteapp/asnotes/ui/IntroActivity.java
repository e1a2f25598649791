/*
 * Runs a full-screen, three-page intro carousel with a row of page dots and Skip/Next buttons. The
 * layouts array drives the pager's page count, the dot count and the last-page check alike. A page
 * change repaints the dots and switches the buttons; Next advances one page or, on the last page,
 * leaves. Leaving records in SessionManager that this is no longer the first run, then opens
 * MainActivity and finishes this activity.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ActivityIntroBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;

public class IntroActivity extends AppCompatActivity {
    private final String TAG = IntroActivity.class.getSimpleName();
    private ActivityIntroBinding binding;
    /**
     * The page layouts in order. It must be set before addBottomDots or the adapter runs, or their
     * layouts.length throws.
     */
    private int[] layouts;
    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            try {
                addBottomDots(position);
                // On the last page, Next reads "start" and Skip is hidden. Every other page
                // restores both, so swiping back undoes the change.
                if (position == layouts.length - 1) {
                    binding.btnNext.setText(R.string.start);
                    binding.btnSkip.setVisibility(View.GONE);
                } else {
                    binding.btnNext.setText(R.string.intro_next_title);
                    binding.btnSkip.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase("IntroActivity.onPageSelected()", e);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // Hides the status bar and keeps the layout stable while system bars show or hide.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


            setContentView(binding.getRoot());
            layouts = new int[]{R.layout.item_backup_restore, R.layout.item_share_copy_delete, R.layout.item_dark_light};
            // Page 0 is drawn as active by hand here because the pager does not fire
            // onPageSelected for the starting page.
            addBottomDots(0);
            changeStatusBarColor();
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
            binding.viewPager.setAdapter(viewPagerAdapter);
            binding.viewPager.addOnPageChangeListener(viewListener);
            setListener();
        } catch (Exception e) {
            Global.sendExceptionToFirebase("IntroActivity.", e);
        }
    }

    private void changeStatusBarColor() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
            Global.sendExceptionToFirebase("IntroActivity.changeStatusBarColor()", e);
        }


    }

    /**
     * Rebuilds every dot on each call instead of updating the old ones. All dots are cleared, one
     * inactive dot is added per layout, and only the current one is recoloured.
     */
    private void addBottomDots(int currentPage) {
        try {
            int size = layouts.length;
            TextView[] dots = new TextView[size];
            binding.layoutDots.removeAllViews();
            for (int i = 0; i < size; i++) {
                dots[i] = new TextView(this);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(getColor(R.color.dot_inactive));
                binding.layoutDots.addView(dots[i]);
            }
            // currentPage must be below size. For example, with three layouts and page 1, dots 0
            // and 2 stay inactive and dot 1 turns active.
            if (size > 0)
                dots[currentPage].setTextColor(getColor(R.color.dot_active));
        } catch (Exception e) {
            Global.sendExceptionToFirebase("IntroActivity.addBottomDots()", e);
        }
    }

    private void setListener() {
        binding.btnSkip.setOnClickListener(view -> goToMainScreen());
        // getItem() returns the next index. On page 0 it is 1, which is below 3, so the pager
        // moves to page 1. On page 2 it is 3, which is not below 3, so the intro ends.
        binding.btnNext.setOnClickListener(view -> {
            try {
                int current = getItem();
                if (current < layouts.length) {
                    binding.viewPager.setCurrentItem(current);
                } else {
                    goToMainScreen();
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase("IntroActivity.btnNext.setOnClickListener", e);
            }

        });
    }

    private void goToMainScreen() {
        try {
            // Clears the first-time flag before leaving, so both Skip and the final Next store it.
            SessionManager.getInstance(IntroActivity.this).setIsFirstTime(false);
            Intent i = new Intent(IntroActivity.this, MainActivity.class);
            // Tells MainActivity it was opened straight from the intro.
            i.putExtra("firstTimeOpen", true);
            startActivity(i);
            // Finishing removes the intro from the back stack, so Back in MainActivity does not
            // return to it.
            finish();
        } catch (Exception e) {
            Global.sendExceptionToFirebase("IntroActivity.goToMainScreen()", e);
        }
    }

    private int getItem() {
        return binding.viewPager.getCurrentItem() + 1;
    }

    /**
     * Each page is a freshly inflated layout from the layouts array. instantiateItem returns the
     * view itself as the page key.
     */
    public class ViewPagerAdapter extends PagerAdapter {


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key is the view, so identity comparison matches a page to its view.
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes the view that instantiateItem added, keeping the container from piling up
            // pages that are off screen.
            container.removeView(view);
        }
    }
}
