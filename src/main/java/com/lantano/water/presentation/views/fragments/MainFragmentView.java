/*
 * Drives the main water-tracking screen for MainFragmentPresenter. It binds the list, goal, level
 * and bottle views, lists WaterDay entries through a MainAdapter, and forwards list clicks, fab
 * clicks, snackbar actions and dialog results to the presenter. The presenter pushes texts,
 * drawables and translations back through the IMainView methods and reads bottle measurements,
 * asking for work to be posted to the UI thread through requestViewUIThread. A banner ad mediation
 * layer is created on the first onResume, then paused and resumed with the fragment.
 * initializeViews must bind the views before any of these calls touch them.
 */
package com.lantano.water.presentation.views.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cesards.cropimageview.CropImageView;
import com.google.android.gms.ads.AdView;
import com.ralsavan.darealmvp.DRFragmentV4;
import com.lantano.adsmobusi.LantanoAd;
import com.lantano.mobusimediationlayer.LantanoMediationLayer;
import com.lantano.mobusimediationlayer.LantanoMediationLayerListener;
import com.lantano.mobusimediationlayer.LantanoMediationLayerLog;
import com.lantano.mobusimobfox_library.LantanoMobFox;
import com.lantano.water.MediationHelper;
import com.lantano.water.R;
import com.lantano.water.commons.analitycs.Analytics;
import com.lantano.water.commons.popupnotifications.BriefMessage;
import com.lantano.water.commons.popupnotifications.BriefMessageListener;
import com.lantano.water.presentation.adapters.recyclerview.AdapterListener;
import com.lantano.water.presentation.adapters.recyclerview.MainAdapter;
import com.lantano.water.presentation.delegates.IntercomListener;
import com.lantano.water.presentation.models.app.WaterDay;
import com.lantano.water.presentation.models.character.CharacterConfig;
import com.lantano.water.presentation.presenters.fragments.MainFragmentPresenter;
import com.lantano.water.presentation.views.activities.AlertCharacterActivityView;
import com.lantano.water.presentation.views.fragments.dialogs.AddWaterDialogFragmentView;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentView extends DRFragmentV4<MainFragmentPresenter, MainFragmentPresenter.IMainView>
        implements MainFragmentPresenter.IMainView, AdapterListener, IntercomListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.goal)
    TextView goal;

    @Bind(R.id.level)
    TextView level;

    @Bind(R.id.bottle)
    ImageView bottle;

    @Bind(R.id.estimate)
    TextView estimate;

    @Bind(R.id.status)
    TextView status;

    @Bind(R.id.background)
    CropImageView background;

    @Bind(R.id.layoutBottle)
    RelativeLayout layoutBottle;

    /**
     * Backs the recycler view. It is created empty in initializeViews and then changed through
     * updateList, addItemToList and removeItemInList.
     */
    private MainAdapter adapter;

    /**
     * Stays null until the first onResume, and onResume and onPause use that to tell the first
     * start from later ones.
     */
    private LantanoMediationLayer lantanoMediationLayerBanner;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    public void initializeViews(View view) {
        ButterKnife.bind(this, view);

        // A vertical, non-reversed linear layout lists the days top to bottom, starting from the
        // adapter's first item.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list and gets this fragment as its AdapterListener, so
        // item clicks arrive in onListItemClick.
        adapter = new MainAdapter(getContext(), new ArrayList<WaterDay>(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Needs the fragment's view to exist, since the three banner views are found through
     * getView(). onResume is its only caller.
     */
    private void initMediation() {
        LantanoMediationLayerLog.setLoggable(true);

        lantanoMediationLayerBanner = LantanoMediationLayer.instance(getActivity());

        // Init Views Banners
        lantanoMediationLayerBanner.setViewAdMob((AdView) getView().findViewById(R.id.admob_banner));
        lantanoMediationLayerBanner.setViewLantanoAds((LantanoAd) getView().findViewById(R.id.lantano_banner));
        lantanoMediationLayerBanner.setViewLantanoMobFox((LantanoMobFox) getView().findViewById(R.id.lantano_mobfox_banner));

        //Init listener
        lantanoMediationLayerBanner.setListener(new LantanoMediationLayerListener() {
            @Override
            public void OnMediationSDKInit(boolean initialized) {
                // Mediation is requested only once the SDK reports a successful initialization; a
                // failed init leaves the banner unrequested.
                if (initialized) {
                    lantanoMediationLayerBanner.getMediation("57", 1);
                }
            }

            @Override
            public void OnMediationAdsInit(boolean initialized, String zoneID) {
                // Shows the banner whenever the ads report in, whatever the initialized flag or
                // zone.
                lantanoMediationLayerBanner.show();
            }

            @Override
            public void OnMediationAdsShow() {

            }

            @Override
            public void OnMediationVideoShowed(boolean finish) {

            }

            @Override
            public void OnMediationMessage(String message) {
                // Each mediation message is sent as one analytics event.
                new Analytics().sendEvent(getActivity(), message);
            }
        });

        // The SDKs are initialized on first use. If the layer already reports itself initialized,
        // mediation is requested straight away with the same arguments the init callback uses.
        if (!lantanoMediationLayerBanner.isInitialized()) {
            lantanoMediationLayerBanner.getSDKSAndInit(MediationHelper.createData());
        } else {
            lantanoMediationLayerBanner.getMediation("57", 1);
        }
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The null check covers a pause that happens before onResume has created the layer.
        if (lantanoMediationLayerBanner != null) {
            lantanoMediationLayerBanner.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume builds the mediation layer, and later resumes only resume it.
        if (lantanoMediationLayerBanner != null) {
            lantanoMediationLayerBanner.resume();
        } else {
            initMediation();
        }
    }

    @Override
    public void setToolbarTitle() {
        // Any failure is caught and the title is left as it was, including a host activity that is
        // not an AppCompatActivity or has no support action bar.
        try {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setTitle(getTitleResource());
        } catch (Exception e) {

        }
    }

    private int getTitleResource() {
        return R.string.fragment_title_main;
    }

    @Override
    public void syncDrawerSelectedItem() {
        DrawerFragmentView drawerFragmentView = (DrawerFragmentView) getActivity().getSupportFragmentManager().findFragmentById(R.id.drawer);
        if (drawerFragmentView != null) {
            // The fragment's tag must be a numeric string, which is used as the drawer item index.
            // A non-numeric tag throws NumberFormatException.
            drawerFragmentView.selectItem(Integer.parseInt(getTag()));
        }
    }

    @Override
    public void setGoalText(String text) {
        goal.setText(text);
    }

    @Override
    public void setLevelState(int drawableResId, String state) {
        level.setBackground(getResources().getDrawable(drawableResId));
        level.setText(state);
    }

    @Override
    public void updateList(List<WaterDay> data) {
        adapter.update(data);
    }

    @Override
    public void removeItemInList(int position) {
        adapter.remove(position);
    }

    @Override
    public void showSnackbarWithAction(String message, String actionLabel, final int actionId) {
        BriefMessage briefMessage = new BriefMessage();
        // The message is anchored on the activity's content root.
        View anchor = getActivity().findViewById(android.R.id.content);
        briefMessage.showActionShort(anchor, message, actionLabel, new BriefMessageListener() {
            @Override
            public void onActionClicked() {
                // The actionId captured when the message was shown tells the presenter which
                // action was clicked.
                getPresenter().briefMessageActionClicked(actionId);
            }
        });
    }

    @Override
    public void onListItemClick(int position, int actionId) {
        getPresenter().onListItemClick(position, actionId);
    }

    @Override
    public WaterDay getItemByPos(int index) {
        return adapter.getItem(index);
    }

    @Override
    public void addItemToList(int index, WaterDay item) {
        // Positions up to the current count are kept, so an index equal to the count appends. For
        // example, with 5 items, index 5 goes at the end while index 7 goes to the top.
        if (index > adapter.getItemCount()) { // out-of-range positions fall back to the top
            index = 0;
        }
        adapter.add(index, item);
        // Scrolls so that the newly added item is on screen.
        recyclerView.getLayoutManager().scrollToPosition(index);
    }

    @OnClick(R.id.fab)
    public void fabClick(FloatingActionButton fab) {
        getPresenter().fabClick(fab);
    }

    @Override
    public void showAddDialogFragment() {
        AddWaterDialogFragmentView addWaterDialogFragmentView = new AddWaterDialogFragmentView();
        // The dialog reports its result back through onTransmit on this fragment.
        addWaterDialogFragmentView.setIntercomListener(this);
        addWaterDialogFragmentView.show(getFragmentManager(), "AddWaterDialogFragmentView");
    }

    @Override
    public List<WaterDay> getItems() {
        return adapter.getItems();
    }

    @Override
    public void setBottleLevel(Drawable drawable) {
        bottle.setImageDrawable(drawable);
    }

    @Override
    public void setBottleEstimate(int translationY) {
        estimate.setTranslationY(translationY);
    }

    @Override
    public void setBottleStatus(int translationY, String text) {
        status.setTranslationY(translationY);
        status.setText(text);
    }

    @Override
    public int getBottleHeight() {
        return bottle.getHeight();
    }

    @Override
    public void requestViewUIThread(int type) {
        if (type == MainFragmentPresenter.VIEW_ESTIMATE) {
            // Posting to the bottle view runs the presenter callback later on the UI thread, after
            // the messages already queued. Type values other than VIEW_ESTIMATE and VIEW_STATUS do
            // nothing.
            bottle.post(new Runnable() {
                @Override
                public void run() {
                    getPresenter().doOnUIThreadSetBottleEstimate();
                }
            });
        } else if (type == MainFragmentPresenter.VIEW_STATUS) {
            bottle.post(new Runnable() {
                @Override
                public void run() {
                    getPresenter().doOnUIThreadSetBottleStatus();
                }
            });
        }
    }

    @Override
    public int getBottleEstimateHeight() {
        // Adds the bottom padding to the height, e.g. a height of 40 px with 8 px bottom padding
        // gives 48.
        return estimate.getHeight() + estimate.getPaddingBottom();
    }

    @Override
    public int getBottleStatusHeight() {
        return status.getHeight() + status.getPaddingBottom();
    }

    @Override
    public void setBackgroundBottleLevel(Drawable backgroundDrawable) {
        background.setImageDrawable(backgroundDrawable);
    }

    @Override
    public int getBottleLayoutHeight() {
        return layoutBottle.getHeight();
    }

    @Override
    public void showCharacterAlertDialog(CharacterConfig characterConfig) {
        // The config travels as an intent extra under the "AlertCharacterActivityView:CONFIG" key,
        // so CharacterConfig must be a type that putExtra accepts.
        Intent characterIntent = new Intent(getApplicationContext(), AlertCharacterActivityView.class);
        characterIntent.putExtra("AlertCharacterActivityView:CONFIG", characterConfig);
        startActivity(characterIntent);
    }

    @Override
    public void onTransmit(String action, Object... data) {
        // Only ACTION_ADD is handled, and only its first data element is passed on; other actions
        // are ignored.
        if (action.equals(ACTION_ADD)) {
            getPresenter().addItem(data[0]);
        }
    }

}
