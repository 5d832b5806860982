/*
 * Shows saved media in two tabs, images at position 0 and videos at position 1, once read-storage
 * permission is known to be granted. onCreate builds a PermissionHelper and registers two
 * launchers on it. The first is a settings-screen result launcher routed through
 * ActivityResultAdapter. The second is a permission-request launcher whose callback is the helper
 * itself, with DownloadPermissionCallback as its listener. If the permission is already held,
 * setupViewPager runs at once; otherwise the request is launched and onCreate leaves the pager
 * without an adapter. Tab taps move the pager, and the mediator keeps tabs and pager in step.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ads.AdManager;
import app.actions.DownloadPermissionCallback;
import app.actions.GalleryTabTitles;
import app.dashboard.media.ImagesFragment;
import app.dashboard.media.VideosFragment;
import app.download.ActivityResultAdapter;
import app.download.PermissionHelper;
import app.download.StatusBarStyler;

public class DownloadActivity extends AppCompatActivity {
    /**
     * Owns both launchers and the listener, all wired in onCreate.
     */
    public PermissionHelper storageHelper;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Holds the same launcher instance as storageHelper.permissionLauncher, set by the chained
     * assignment in onCreate.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Links the tabs to the pager through a TabLayoutMediator. The pager must get its adapter
     * first, or attach throws. Attaching the same mediator twice also throws.
     */
    public final void setupViewPager(ViewPager2 pager) {
        // Each call builds a fresh adapter and mediator. The mediator reads this.viewPager rather
        // than the pager argument, so the two must be the same view, as they are in onCreate.
        // GalleryTabTitles.INSTANCE is the strategy that labels each tab.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle());
        pager.setAdapter(pagerAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(this.tabLayout, this.viewPager, GalleryTabTitles.INSTANCE);
        // Attach the mediator to the tabs and the pager: it syncs pager and tabs both ways, rebuilds
        // the tabs from the adapter, then moves the indicator to the pager's current item.
        mediator.attach();
    }

    /**
     * Handles back press
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        StatusBarStyler.applyStatusBarStyle(this);
        tabLayout = (TabLayout) findViewById(R.id.dltablayout);
        viewPager = (ViewPager2) findViewById(R.id.dlviewpager);
        RecyclerView recyclerView = findViewById(R.id.rv_downloaded);

        storageHelper = new PermissionHelper(this);
        // Both registerForActivityResult calls sit in onCreate because launchers must be
        // registered before the activity reaches STARTED; later registration throws.
        storageHelper.settingsLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultAdapter(storageHelper, 0)
                );
        storageHelper.listener = new DownloadPermissionCallback(this);
        ActivityResultContracts.RequestPermission requestPermission = new ActivityResultContracts.RequestPermission();
        // The chained assignment stores one launcher in both the field and the helper, and the
        // helper also receives the permission result.
        permissionLauncher = storageHelper.permissionLauncher = registerForActivityResult(requestPermission, storageHelper);

        // fill gravity
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

// Request read access to media storage.
        final int readPermission;

        // readPermission is a 1/0 flag: 1 when access is already granted, 0 when it had to be
        // requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted. Update UI to display media, or continue with initialization.
            readPermission = 1;
        } else {
            // Runtime permission requests exist only from API 23; below that, permissions are
            // granted at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                storageHelper.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            readPermission = 0;
        }
        // The pager gets its adapter and tabs only in the granted case; the request path leaves it
        // empty here.
        if (readPermission != 0) {
            setupViewPager(viewPager);
        }

        // Only selection matters: it moves the pager to the tapped tab's index, while unselect and
        // reselect are ignored.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("Video Saved");
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        AdManager.showBanner(this, (LinearLayout) findViewById(R.id.native_banner_ad_container));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the up arrow but still falls through to super, returning its result for
        // every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ties its fragments to the activity's fragment manager and lifecycle. The item count is fixed
     * at 2; position 0 yields images and any other position yields videos.
     */
    public static class TabPagerAdapter extends FragmentStateAdapter {
        public TabPagerAdapter(FragmentManager fm, @NonNull Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        @NonNull
        public Fragment createFragment(int position) {
            if (position == 0) {
                return new ImagesFragment();
            }
            return new VideosFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
