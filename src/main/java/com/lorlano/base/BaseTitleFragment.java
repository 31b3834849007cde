/*
 * Builds each fragment's view as a shared title-bar layout with the subclass's own layout inflated
 * into its content frame. It also gives subclasses helpers to set the title text, a left back or
 * action icon, and a right text or icon. onCreateView inflates and binds the four title views and
 * then calls initTitleBar; onActivityCreated later binds ButterKnife to the same root and calls
 * initPage. So subclasses set up the title bar first and their page content second. The title
 * helpers use fields filled by onCreateView and fail on a null field if called before it, while
 * the lifecycle overrides only log the concrete class name.
 */
package com.lorlano.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlano.seller.R;

import butterknife.ButterKnife;

import com.lorlano.dialog.LoadingDialog;

import config.AppConfig;

import util.Logger;

public abstract class BaseTitleFragment extends Fragment {
    private static final String TAG = AppConfig.LOG_TAG;

    /**
     * Title-bar views, null until bindTitleViews runs inside onCreateView.
     */
    ImageView titleLeftIcon;
    TextView titleText;
    TextView rightText;
    ImageView rightIcon;

    /**
     * Root of the combined layout; ButterKnife and the subclasses look up their own views in it.
     */
    protected View rootView;

    /**
     * Runs from onCreateView, so initTitleBar is called before onActivityCreated, before
     * ButterKnife binding and before initPage.
     */
    private void bindTitleViews(View view) {
        titleLeftIcon = (ImageView) view.findViewById(R.id.iv_title_left);
        titleText = (TextView) view.findViewById(R.id.tv_middle_title_name);
        rightText = (TextView) view.findViewById(R.id.tv_title_right);
        rightIcon = (ImageView) view.findViewById(R.id.iv_title_right_icon);
        initTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume:" + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause:" + getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy:" + getClass().getSimpleName());
    }

    /**
     * @return 界面Layout的Id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView:" + getClass().getSimpleName());

        // Inflated with no parent, so no container layout params apply to the root.
        rootView = inflater.inflate(R.layout.activity_base_title, null);

        int childLayoutId = getLayoutId();
        // A subclass that returns 0 gets the title bar with an empty content frame.
        if (childLayoutId != 0) {
            FrameLayout contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_content);
            // attachToRoot true adds the child layout directly into the content frame, so its ids
            // resolve through rootView.
            inflater.inflate(childLayoutId, contentLayout, true);
        }

        bindTitleViews(rootView);
        return rootView;
    }

    /**
     * Set right icon and action
     */
    protected void setRightIconAction(@DrawableRes int iconId, View.OnClickListener onclickListener) {
        setRightIcon(iconId);
        // setRightIcon has already hidden the right text, so the listener goes on the icon only.
        rightIcon.setOnClickListener(onclickListener);
    }

    /**
     * Set the left icon as back key, and set listener to callback background
     *
     * @param title          the title text of the page
     * @param leftClickHandle the listener when left icon of title bar clicked
     */
    protected void setTitleWithLeftAction(String title, View.OnClickListener leftClickHandle) {
        titleText.setText(title);
        // Only a GONE icon is made visible; an INVISIBLE icon stays invisible but still gets the
        // listener.
        if (titleLeftIcon.getVisibility() == View.GONE) {
            titleLeftIcon.setVisibility(View.VISIBLE);
        }
        titleLeftIcon.setOnClickListener(leftClickHandle);
    }

    protected abstract void initTitleBar();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate:" + getClass().getSimpleName());
    }

    /**
     * Set right text and set action
     */
    protected void setRightTextAction(String text, View.OnClickListener onclickListener) {
        setRightText(text);
        rightText.setOnClickListener(onclickListener);
    }

    /**
     * Show or hide title bar
     */
    protected void setTitleVisible(boolean show) {
        // Looks the container up on each call instead of keeping a field; it needs rootView, so it
        // only works after onCreateView.
        rootView.findViewById(R.id.title_view).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Set text of middle title
     */
    protected void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(TAG, "onActivityCreated:" + getClass().getSimpleName());

        // Binding views
        ButterKnife.bind(this, rootView);

        initPage();
    }

    public void showLoading(String message) {
        LoadingDialog.show(getActivity(), message);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart:" + getClass().getSimpleName());
    }

    /**
     * Called after title bar init
     */
    protected abstract void initPage();

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Set the left icon as back key, and finish current page when left icon clicked
     * @param title the title text of the page
     */
    protected void setTitleWithBack(String title) {
        // Clicking the left icon finishes the host activity, not just this fragment.
        setTitleWithLeftAction(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Set right text with the given text
     */
    protected void setRightText(String text) {
        // The right slot shows either text or an icon; each setter hides the other view, so the
        // last setter called wins.
        rightIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    public void dismissLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop:" + getClass().getSimpleName());
    }

    protected void setTitleRes(@StringRes int textResId) {
        titleText.setText(textResId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info(TAG, "onDestroyView:" + getClass().getSimpleName());
    }

    protected void setTitleResWithBack(@StringRes int textResId) {
        // Resolves the string first, so the back behaviour is the same as in setTitleWithBack.
        setTitleWithBack(getString(textResId));
    }

    protected void setRightIcon(int iconId) {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(iconId);
    }
}
