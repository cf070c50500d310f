/*
 * Hosts the main screen: a bottom navigation bar that switches among three fragments sharing one
 * container, plus an optional center icon and label. initView adds all fragments hidden, shows the
 * first through setTab, and makes a remote call that decides whether the center icon appears. The
 * navigation listener and the home fragment's more-click callback both go through setTab, which
 * shows one fragment and hides the other two. Tapping the center icon fetches a title and address
 * and opens them in a web view activity. The back key needs a second press within two seconds to
 * exit.
 */
package com.jalterel.loan;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.loan.activity.X5WebViewActivity;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.entity.BaseSuccessEntity;
import com.jalterel.loan.entity.SystemMsgEntity;
import com.jalterel.loan.fragment.MeFragment;
import com.jalterel.loan.fragment.NBorrowFragment;
import com.jalterel.loan.fragment.NHomeFragment;
import com.jalterel.loan.interfaces.OnMoreClickListener;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.CommonUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements OnMoreClickListener {


    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    @BindView(R.id.fl_replace)
    FrameLayout flReplace;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenter;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    private NHomeFragment mNHomeFragment;
    private NBorrowFragment mNBorrowFragment;
    private MeFragment mMeFragment;
    private FragmentManager mManager;
    /**
     * Reassigned on every setTab call because a FragmentTransaction can be committed only once;
     * the one started in initView is used up by its commit.
     */
    private FragmentTransaction mTransaction;

    @Override
    protected boolean fitWindow() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        showCustomer();
        // Clearing the tint list lets the mipmap icons swapped in by the listener show their own
        // colors instead of a uniform tint.
        bnve.setItemIconTintList(null);
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mNHomeFragment = new NHomeFragment();
        mNBorrowFragment = new NBorrowFragment();
        mMeFragment = new MeFragment();
        // All three fragments go into the same container and start hidden in one commit, so tab
        // switches only toggle visibility and each fragment keeps its view and state.
        mTransaction.add(R.id.fl_replace, mNHomeFragment)
                .add(R.id.fl_replace, mNBorrowFragment)
                .add(R.id.fl_replace, mMeFragment)
                .hide(mNHomeFragment)
                .hide(mNBorrowFragment)
                .hide(mMeFragment)
                .commit();
        setTab(1);
        mNHomeFragment.setOnMoreClickListener(this);
        // The center icon appears only if the remote reply allows it; until the callback arrives,
        // the layout's initial visibility stands.
        activeControl(bnve.getMenu());
    }

    private void activeControl(Menu menu) {
        HttpManager.getInstance().getApi()
                .getSystemMsg("82", "15", "1")
                .enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                        BaseSuccessEntity<SystemMsgEntity> entity = response.body();
                        if (entity != null) {
                            // ivCenter is null once the bindings are cleared, so a reply that
                            // arrives after that is ignored; only code 1 counts as success.
                            if (entity.getCode() == 1 && ivCenter != null) {
                                // Content "0" reveals the icon and label; any other content hides
                                // them.
                                if ("0".equals(entity.getData().getSystem_content())) {
                                    // The GONE check stops a repeated reply from adding a second
                                    // placeholder item.
                                    if (ivCenter.getVisibility() == View.GONE) {
                                        ivCenter.setVisibility(View.VISIBLE);
                                        tvCenter.setVisibility(View.VISIBLE);
                                        // Adds a blank item with id 1 and order 3, visible but
                                        // disabled, so the bar gets a slot that cannot be
                                        // selected.
                                        menu.add(0, 1, 3, "");
                                        menu.findItem(1).setVisible(true);
                                        menu.findItem(1).setEnabled(false);
                                    }
                                } else {
                                    ivCenter.setVisibility(View.GONE);
                                    tvCenter.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // A network failure leaves the icon as it is.
                    @Override
                    public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
                    }
                });
    }

    @Override
    protected void setListener() {
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // All three items go back to their unselected icons before the chosen one gets its
                // selected icon, so only one item looks active.
                resetToDefaultIcon();
                switch (item.getItemId()) {
                    case R.id.i_home:
                        item.setIcon(R.mipmap.icon_home);
                        // The item's menu order is passed to setTab, which relies on home, borrow
                        // and personal having orders 1, 2 and 3.
                        setTab(item.getOrder());
                        return true;
                    case R.id.i_borrow:
                        item.setIcon(R.mipmap.icon_borrow);
                        setTab(item.getOrder());
                        return true;
                    case R.id.i_personal:
                        item.setIcon(R.mipmap.icon_personal);
                        setTab(item.getOrder());
                        return true;
                }
                // Any other id, such as the disabled placeholder, returns false and leaves the
                // selection unchanged.
                return false;
            }
        });
    }

    private void resetToDefaultIcon() {
        MenuItem itemHome = bnve.getMenu().findItem(R.id.i_home);
        MenuItem itemBor = bnve.getMenu().findItem(R.id.i_borrow);
        MenuItem itemPersonal = bnve.getMenu().findItem(R.id.i_personal);
        itemHome.setIcon(R.mipmap.icon_home_unselect);
        itemBor.setIcon(R.mipmap.icon_borrow__unselect);
        itemPersonal.setIcon(R.mipmap.icon_personal_unselect);
    }

    private void setTab(int order) {
        // For example, setTab(2) shows the borrow fragment and hides the other two in one commit;
        // an order outside 1 to 3 begins a transaction that is never committed.
        mTransaction = mManager.beginTransaction();
        switch (order) {
            case 1:
                hideTitle();
                mTransaction.show(mNHomeFragment).hide(mNBorrowFragment).hide(mMeFragment).commit();
                break;
            case 2:
                hideTitle();
                mTransaction.show(mNBorrowFragment).hide(mNHomeFragment).hide(mMeFragment).commit();
                break;
            case 3:
                hideTitle();
                // Only the personal tab makes the title text and bar background transparent; the
                // other cases leave them as they were.
                setTitleColor(R.color.colorTransparent);
                setTitleBarBgColor(R.color.colorTransparent);
                mTransaction.show(mMeFragment).hide(mNHomeFragment).hide(mNBorrowFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * True for two seconds after the first back press; a second press within that window exits.
     */
    private boolean mIsExit;

    //退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                System.exit(0);
            } else {
                showToast(CommonUtil.getString(R.string.text_out_app));
                mIsExit = true;
                // The flag is cleared 2000 ms later, so presses at 0 ms and 1500 ms exit, while
                // presses at 0 ms and 2500 ms just show the toast twice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            // Consuming the back key keeps the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.iv_center_icon)
    public void onViewClicked() {

        // On code 1 with data, the title and content are passed as the "name" and "url" extras of
        // the web view activity; failures and other codes do nothing.
        HttpManager.getInstance().getApi()
                .getSystemMsg("80", "15", "1")
                .enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                        BaseSuccessEntity<SystemMsgEntity> entity = response.body();
                        if (entity != null) {
                            if (entity.getCode() == 1) {
                                SystemMsgEntity data = entity.getData();
                                if (data != null) {
                                    String system_title = data.getSystem_title();
                                    String system_content = data.getSystem_content();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", system_title);
                                    bundle.putString("url", system_content);
                                    startActivity(X5WebViewActivity.class, bundle);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
                    }
                });
    }

    /**
     * Called by the home fragment's more action; it marks bar index 1 and shows the order-2
     * fragment, which is the borrow tab.
     */
    @Override
    public void onClickListener() {
        bnve.setCurrentItem(1);
        setTab(2);
    }
}
