/*
 * Shows a vertically paged list of effect templates, each playing its preview video, and starts
 * the editing or recording flow for the one tapped. Loading begins in onInitData: loadBottonData
 * fetches the first page, and its callback runs initStep2, which wires the views, the paging
 * layout manager, the adapter and a PageDataHandler that asks queryDataImp for later pages through
 * a second ListDataModel. Tapping a template reuses a zip already on disk or downloads it, parses
 * it with initNextAETemplate, and hands it to the SDK. The chosen template is kept in
 * MainActivity.mAETemplateInfo so onActivityResult can reuse it, and results of the launched
 * screens are copied into the host activity's result.
 */
package com.dordeto.jianyi.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jianyi.edit.R;
import com.vecore.base.downfile.utils.DownLoadUtils;
import com.vecore.base.downfile.utils.IDownListener;
import com.vecore.base.http.MD5;
import com.vecore.base.lib.ui.ExtButton;
import com.vecore.base.lib.utils.CoreUtils;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.models.MediaObject;
import com.vecore.models.MediaType;
import com.vesdk.api.manager.UIConfiguration;
import com.vesdk.lite.adapter.AEPreviewAdapter;
import com.vesdk.lite.adapter.BasePageAdapter;
import com.vesdk.lite.ae.AETemplateUtils;
import com.vesdk.lite.ae.model.AETemplateInfo;
import com.vesdk.lite.api.SdkEntry;
import com.vesdk.lite.demo.helper.PageDataHandler;
import com.vesdk.lite.mvp.model.ListDataModel;
import com.vesdk.lite.ui.exoplayer.ExtExoPlayerView;
import com.vesdk.publik.SelectMediaActivity;
import com.vesdk.publik.layoutmanager.LinearManager;
import com.vesdk.publik.listener.OnViewPagerListener;
import com.vesdk.publik.ui.ExtProgressDialog;
import com.vesdk.publik.utils.FileUtils;
import com.vesdk.publik.utils.PathUtils;
import com.vesdk.publik.utils.SysAlertDialog;

import common.me.zjy.base.BaseFragment;
import common.me.zjy.base.eventbus.EventBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OneFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Category argument of the first list request in loadBottonData.
     */
    String inittype = "0";
    /**
     * Page number of that first request; paging here starts at 1, as initStep2's setPage(1, ...)
     * and the currentPage == 1 check show.
     */
    int loadDef = 1;

    private PageDataHandler mPageDataHandler;
    /**
     * Stays true until onDestroy; download callbacks check it and return or skip their UI work
     * once it is false, since they can arrive after the fragment is gone.
     */
    protected boolean isRunning = true;
    private static final String TAG = "AEDetailActivity";

    /**
     * Request parameters read by queryDataImp: mDataUrl and mCategoryId are set in initStep2, and
     * a null or empty mSearchText selects the category list instead of a search.
     */
    private String mDataUrl, mCategoryId, mSearchText;
    private AEPreviewAdapter adapter;
    private RecyclerView recyclerView;
    private static final String PARAM_LAST_PAGE = "param_last_page", PARAM_CATEGORY_ID = "param_category_id",
            PARAM_DATA_URL = "param_data_url", PARAM_POSITION = "param_ae_position", PARAM_SEARCH_TEXT = "param_search_text", PARAM_SAME_STYLE = "param_same_style",
            PARAM_DATA = "param_data", PARAM_CURRENT_PAGE = "param_current_page";
    private ExtButton mBtnNext;
    private ExtButton btnLeft;
    /**
     * Chooses the template type sent to the server ("recorderAE" or "videoae") and whether a
     * selected template opens the recorder; it starts false and is also handed to the adapter.
     */
    private boolean isRecordAE = false;

    private TextView tvTitle;

    /**
     * Factory with no arguments; all data is fetched after the fragment is created.
     */
    public static OneFragment newInstance() {
        return new OneFragment();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.veliteuisdk_activity_aedetail_layout, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; EventBus throws if the same subscriber is
        // registered twice, so a recreated view needs this.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Looks views up in the host activity's hierarchy, not in this fragment's root view, so it
     * needs the fragment attached (getActivity() non-null) and ids that are unique across the
     * activity.
     */
    protected  <T extends View> T $(int viewId) {
        return getActivity().findViewById(viewId);
    }

    /**
     * Starts the first-page request; the rest of the screen is built in initStep2 only when that
     * data arrives, so views, adapter and paging do not exist before then.
     */
    @Override
    protected void onInitData() {
       loadBottonData();
    }


    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (!hasCameraPermission()) {
            EasyPermissions.requestPermissions(this, getString(R.string.allowlocation),
                    RC_CAMERA_PERM, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
                    );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the system result to EasyPermissions, which dispatches onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated cameraTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Must list the same three permissions as cameraTask's request, or the rerun check would
     * disagree with what was asked for.
     */
    private boolean hasCameraPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        return EasyPermissions.hasPermissions(getActivity(), perms);
    }


    /**
     * Fetches one page for PageDataHandler. The call goes through mModel, which initStep2 has
     * replaced with the paging model, so the reply lands in its onData or onFailed; the footer
     * shows LOADING_ING until then.
     */
    private void queryDataImp(int pageNum) {
        String type = isRecordAE ? "recorderAE" : "videoae";
        if (!TextUtils.isEmpty(mSearchText)) {
            mModel.searchList(mDataUrl, type, mSearchText,pageNum);
        } else {
            mModel.getList(mDataUrl, type, mCategoryId,pageNum);
        }

        adapter.setLoadingStatue(BasePageAdapter.FootLoading.LOADING_ING);
    }


    private void releaseVideo(int index) {
        // index selects among the RecyclerView's currently attached children, not an adapter
        // position; the view is wrapped in a new ViewHolder only to reach its player and cover
        // image, and the cover is shown again after the player is released.
        View itemView = recyclerView.getChildAt(index);
        AEPreviewAdapter.ViewHolder viewHolder = new AEPreviewAdapter.ViewHolder(itemView);
        if (viewHolder.mExoPlayerView != null) {
            viewHolder.mExoPlayerView.releasePlayers();
            viewHolder.mImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(int index, int position) {
        // index picks an attached child while position picks the data item; the page listener
        // passes index 0, so the first attached child is the view that gets the video of item
        // position.
        View itemView = null;
        if (recyclerView.getChildCount() > 0) {
            itemView = recyclerView.getChildAt(index);
            AEPreviewAdapter.ViewHolder viewHolder = new AEPreviewAdapter.ViewHolder(itemView);
            if (viewHolder.mImageView != null) {
                viewHolder.mImageView.setVisibility(View.VISIBLE);
                AETemplateInfo mAETemplateInfo = adapter.getItem(position);
                if (mAETemplateInfo != null) {
                    tvTitle.setText(mAETemplateInfo.getName());
                    viewHolder.mExoPlayerView.setUrl(mAETemplateInfo.getVideoUrl());
                    // The loading dialog stays up until renderFirstFrame cancels it and hides the
                    // cover, so the cover image shows while the video buffers.
                    SysAlertDialog.showLoadingDialog(getActivity(), "视频加载中");
                    viewHolder.mExoPlayerView.setListener(new ExtExoPlayerView.IPlayerListener() {
                        @Override
                        public void renderFirstFrame() {
                            SysAlertDialog.cancelLoadingDialog();
                            viewHolder.mImageView.setVisibility(View.GONE);
                        }
                    });
                    viewHolder.mExoPlayerView.startPlayer();
                }

                // Remembered so onResume, onPause, onHiddenChanged and onDestroy act on the page
                // that is playing; it is set even when the item at position was null.
                mExoPlayerView = viewHolder.mExoPlayerView;
            }
        }
    }


    private ExtExoPlayerView mExoPlayerView;
    /**
     * Request codes told apart in onActivityResult: editor preview, media picking, recorder, and
     * album.
     */
    private final int REQUEST_FOR_PREVIEW_CODE = 600, REQUEST_FOR_SELECT_MEDIA = 601,
            REQUEST_FOR_SAME_PREVIEW_CODE = 602,
            RC_ALBUM = 603;
    /**
     * Download in progress; set in onSelectedImp and cleared on finish, failure, cancel or
     * onDestroy, so a non-null value means a download may still be running.
     */
    private DownLoadUtils downLoadUtils;

    /**
     * Parses the zip at dataPath and copies the listing's display and server fields (name, icon,
     * cover aspect, media counts, preview video, url, update time) onto the parsed template,
     * recording the zip path as well. Only parseAE can throw the caught exceptions, so aeTemp is
     * still null then, and callers treat null as a failed unpack.
     */
    private AETemplateInfo initNextAETemplate(String dataPath, AETemplateInfo mAETemplateInfo) {
        AETemplateInfo aeTemp = null;
        try {
            aeTemp = AETemplateUtils.parseAE(dataPath);
            if (aeTemp == null)
                return null;

            aeTemp.setEnableRepeat(mAETemplateInfo.isEnableRepeat());
            aeTemp.setName(mAETemplateInfo.getName());
            aeTemp.setIconPath(mAETemplateInfo.getIconPath());
            aeTemp.setZipFile(dataPath);
            aeTemp.setCoverAsp(mAETemplateInfo.getCoverAsp(), 0, 0);
            aeTemp.setMediaNum(mAETemplateInfo.getPicNum(), mAETemplateInfo.getTextNum(), mAETemplateInfo.getVideoNum());
            aeTemp.setVideoUrl(mAETemplateInfo.getVideoUrl());
            aeTemp.setUrl(mAETemplateInfo.getUrl());
            aeTemp.setUpdatetime(mAETemplateInfo.getUpdatetime());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return aeTemp;
    }

    static String getAEFilePath(AETemplateInfo mAETemplateInfo) {
        // The cache name is the MD5 of the url followed by the update time, as
        // <md5><updatetime>.zip, so a template whose update time changes gets a new file, while an
        // unchanged one finds the file already downloaded.
        return PathUtils.getAEPath() + "/" + MD5.getMD5(mAETemplateInfo.getUrl()) + mAETemplateInfo.getUpdatetime() + ".zip";
    }

    private void dismissDialog() {
        // The field is nulled after dismissing so a repeated call, or the null check in
        // onProgress, treats the dialog as gone.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected void onToast(String content) {
        SysAlertDialog.showAutoHideDialog(getActivity(), null, content, Toast.LENGTH_SHORT);
    }

    /**
     * Opens the selected template, downloading it first when it has no data path. With no network
     * only a toast is shown; otherwise the zip goes to getAEFilePath, is parsed, stored back into
     * the adapter, and this method runs again with the parsed template.
     */
    private void onSelectedImp(final int position, final AETemplateInfo mAETemplateInfo) {
        if (mAETemplateInfo == null) {
            onToast("模板加载失败");
            return;
        }

        if (TextUtils.isEmpty(mAETemplateInfo.getDataPath())) {
            int status = CoreUtils.checkNetworkInfo(getActivity());
            // A status of 0 leads to the check-network toast; any other value proceeds to the
            // download.
            if (status == 0)
                onToast(getString(R.string.veliteuisdk_please_check_network));
            else {
                String dataPath = getAEFilePath(mAETemplateInfo);
                // Keeps the screen on during the download; the cancel, failure and finish paths
                // clear the flag again, each under its own conditions.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // Reset per download so this download's failure and cancel callbacks toast only
                // when the user did not press cancel.
                bCancelByUser = false;
                downLoadUtils = new DownLoadUtils(getActivity(), mAETemplateInfo.getUrl().hashCode(),
                        mAETemplateInfo.getUrl(), dataPath);
                mProgressDialog = SysAlertDialog.showProgressDialog(getActivity(),
                        getString(R.string.veliteuisdk_dialog_download_ing), false, false, null, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Set before setCancel so the callbacks that follow skip the
                                // download-failed toast.
                                bCancelByUser = true;
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                if (downLoadUtils != null) {
                                    downLoadUtils.setCancel();
                                    downLoadUtils = null;
                                }
                                dismissDialog();
                            }
                        });
                // Progress runs from 0 to 100; starting at 1 shows some movement before the first
                // progress callback.
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMax(100);
                mProgressDialog.setProgress(1);

                downLoadUtils.DownFile(new IDownListener() {
                    @Override
                    public void onFailed(long taskID, int errno) {
                        Log.e(TAG, "onFailed: " + taskID + " >" + errno);
                        dismissDialog();
                        downLoadUtils = null;
                        // errno -1 gets the network message; other errors get the generic failure
                        // message unless the user cancelled, and both are skipped once the
                        // fragment is destroyed.
                        if (errno == -1 && isRunning) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            onToast(getString(R.string.veliteuisdk_please_check_network));
                        } else {
                            if (isRunning && !bCancelByUser) {
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                onToast(getString(R.string.veliteuisdk_download_failed));
                            }
                        }
                    }


                    @Override
                    public void Canceled(long taskID) {
                        Log.e(TAG, "Canceled: " + taskID);
                        dismissDialog();
                        downLoadUtils = null;
                        if (isRunning && !bCancelByUser) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            onToast(getString(R.string.veliteuisdk_download_failed));
                        }
                    }

                    @Override
                    public void onProgress(long taskID, int progress) {
                        // Ignores progress after the dialog was dismissed by cancel or the
                        // fragment was destroyed.
                        if (mProgressDialog == null || !isRunning)
                            return;
                        mProgressDialog.setProgress(progress);
                    }

                    @Override
                    public void Finished(long taskID, String localName) {
                        downLoadUtils = null;
                        // After onDestroy the downloaded file is left in place and nothing is
                        // parsed or shown.
                        if (!isRunning)
                            return;

                        AETemplateInfo newAETemplate = null;
                        // The path is derived again from the template rather than taken from
                        // localName; a missing or unparsable file ends in the unpack-failed toast.
                        File file = new File(getAEFilePath(mAETemplateInfo));
                        if (file.exists()) {
                            String dataPath = file.getAbsolutePath();
                            newAETemplate = initNextAETemplate(dataPath, mAETemplateInfo);
                        }

                        if (mProgressDialog != null) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            mProgressDialog.setProgress(100);
                            dismissDialog();
                        }


                        if (newAETemplate != null) {
                            adapter.updateItem(position, newAETemplate);
                            // Re-entering with the parsed template runs the same checks again, now
                            // on the freshly stored item.
                            onSelectedImp(position, newAETemplate);
                        } else {
                            onToast("解压失败");
                            Log.e(TAG, "Finished: " + newAETemplate);
                        }
                    }

                });
            }
        } else {
            // Kept in a static field of MainActivity because onActivityResult needs the same
            // template when the media picker returns. Recording templates go to the recorder,
            // templates needing no pictures or videos go straight to the editor with null media,
            // and the rest open the picker for the required counts.
            MainActivity.mAETemplateInfo=mAETemplateInfo;
            if (isRecordAE)
                SdkEntry.recordAE(getActivity(), mAETemplateInfo,REQUEST_FOR_SAME_PREVIEW_CODE);
            else if (mAETemplateInfo.getPicNum() == 0 && mAETemplateInfo.getVideoNum() == 0) {
                SdkEntry.editAE(getActivity(), mAETemplateInfo , null,
                        mAETemplateInfo.isEnableRepeat(), REQUEST_FOR_PREVIEW_CODE);
            } else {
                SelectMediaActivity.onAEMedia(getActivity(), mAETemplateInfo.getPicNum(), mAETemplateInfo.getVideoNum(), REQUEST_FOR_SELECT_MEDIA,
                        mAETemplateInfo.isEnableRepeat());
            }
        }

    }

    private ListDataModel mModel;

    private void initView() {
        // Binds the title bar found in the activity; both bar buttons are hidden, so the back
        // handler on btnLeft runs only if the button is shown again.
        tvTitle = $(R.id.tvTitle);
        tvTitle.setText(R.string.veliteuisdk_mode_detail);
        mBtnNext = $(R.id.btnRight);
        btnLeft = $(R.id.btnLeft);
        $(R.id.btnLeft).setOnClickListener(view1 -> onBackPressed());
        btnLeft.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each case copies what the launched screen returned into the host activity's result so
        // that its caller receives the edited path or captured media; the activity is not finished
        // here.
        switch (requestCode) {
            case REQUEST_FOR_PREVIEW_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("edit_result");
                    Intent resultData = new Intent();
                    resultData.putExtra("edit_result",path);
                    getActivity().setResult(Activity.RESULT_OK,resultData);
                }
                break;
            case REQUEST_FOR_SELECT_MEDIA:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<MediaObject> medias = data.getParcelableArrayListExtra("extra_media_list");
                    // Combines the template saved by onSelectedImp with the picked media; the
                    // editor's result comes back as REQUEST_FOR_PREVIEW_CODE.
                    SdkEntry.editAE(getActivity(), MainActivity.mAETemplateInfo,
                            medias, MainActivity.mAETemplateInfo.isEnableRepeat(), REQUEST_FOR_PREVIEW_CODE);
                }
                break;
            case REQUEST_FOR_SAME_PREVIEW_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String videoPath = data.getStringExtra("intent_key_video_path");
                    String picPath = data.getStringExtra("intent_key_picture_path");
                    //相机录制
                    Intent resultData = new Intent();
                    resultData.putExtra("intent_key_picture_path",picPath);
                    resultData.putExtra("intent_key_video_path",videoPath);
                    // The action extra defaults to -1 when the recorder sent none.
                    int intExtra = data.getIntExtra("intent_key_action",-1);
                    resultData.putExtra("intent_key_action",intExtra);
                    getActivity().setResult(Activity.RESULT_OK,resultData);
                } else if (resultCode == 10) {
                    UIConfiguration.Builder configuration = new UIConfiguration.Builder();
                    configuration.setMediaCountLimit(1);
                    SdkEntry.getSdkService().initConfiguration(null, configuration.get());
                    SdkEntry.openAlbum(getActivity(), 1, RC_ALBUM);

                }
                break;
            case RC_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> selPaths = data.getStringArrayListExtra("album_result");
                    // Returns without setting a result when nothing was picked.
                    if (selPaths == null || selPaths.size() < 1) {
                        return;
                    }
                    Intent resultData = new Intent();
                    int count = selPaths.size();
                    String mediaPath = "";
                    // Each path is sorted by its MediaObject type into the picture or video extra,
                    // a later path overwriting an earlier one of the same kind; a path MediaObject
                    // rejects is skipped, while edit_result gets the first path regardless.
                    for (int i = 0; i < count; i++) {
                        mediaPath = selPaths.get(i);
                        try {
                            MediaObject mediaObject = new MediaObject(getActivity(), mediaPath);
                            if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                                resultData.putExtra("intent_key_picture_path",mediaPath);
                            } else {
                                resultData.putExtra("intent_key_video_path",mediaPath);
                            }
                        } catch (InvalidArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    String path = selPaths.get(0);
                    resultData.putExtra("edit_result",path);
                    getActivity().setResult(Activity.RESULT_OK,resultData);
                }
                break;
        }
    }


    private LinearManager manager;

    @Override
    public void onResume() {
        super.onResume();
        // Scroll paging and the player run only while resumed; onPause and onHiddenChanged(true)
        // detach and pause them so no pages are requested off screen.
        if (mPageDataHandler != null) {
            mPageDataHandler.addOnScrollListener(recyclerView);
        }
        if (mExoPlayerView != null) {
            mExoPlayerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPageDataHandler != null) {
            mPageDataHandler.removeOnScrollListener(recyclerView);
        }
        if (mExoPlayerView != null) {
            mExoPlayerView.onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            if (mPageDataHandler != null) {
                mPageDataHandler.removeOnScrollListener(recyclerView);
            }
            if (mExoPlayerView != null) {
                mExoPlayerView.onPause();
            }
        } else if (isResumed()) {
            if (mPageDataHandler != null) {
                mPageDataHandler.addOnScrollListener(recyclerView);
            }
            if (mExoPlayerView != null) {
                mExoPlayerView.onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first so any download callback arriving after this point skips its UI work.
        isRunning = false;
        if (downLoadUtils != null) {
            downLoadUtils.setCancel();
            downLoadUtils = null;
        }
        if (mExoPlayerView != null) {
            mExoPlayerView.releasePlayers();
            mExoPlayerView = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches page loadDef of category inittype as "videoae" templates; onData keeps the list and
     * continues to initStep2, and onFailed does nothing, so the screen is built only after a
     * successful reply.
     */
    public void loadBottonData(){
        mModel = new ListDataModel(new ListDataModel.PageCallBack<AETemplateInfo>() {
            @Override
            public void onData(List<AETemplateInfo> aes, String title, int currentPage, int maxPage) {
                mList=getAEImp(aes);
                initStep2();
            }

            @Override
            public void onSuccess(List list) {

            }
            @Override
            public void onFailed() {
            }
        });

        mModel.getList("http://sucai2.example/filemanage/file/appData", "videoae", inittype, loadDef);

    }

    List<AETemplateInfo> mList= new ArrayList<>();
    private void initStep2(){
        DisplayMetrics mScreenParams = CoreUtils.getMetrics();
        // Adding 0.0f forces float division; for example 1080x1920 gives 0.5625, exactly 9/16, so
        // that screen or any wider one goes full screen when checkDeviceVirtualBar also returns
        // true.
        final float ratio = mScreenParams.widthPixels / (mScreenParams.heightPixels + 0.0f);
        if (ratio >= 9f / 16 && CoreUtils.checkDeviceVirtualBar(getActivity())) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        $(R.id.titlebar_layout).setBackgroundColor(getResources().getColor(com.sr.uisdk.R.color.transparent));

        // Stops before building the list when the first page was empty; the title bar has already
        // been made transparent.
        if (mList == null || mList.size() == 0) {
            Log.e(TAG, "onCreate: " + " list is null ");
            return;
        }
        // Paging requests use an empty category id, unlike the first request's inittype.
        mCategoryId = "";
        mDataUrl = "http://sucai2.example/filemanage/file/appData";


        initView();
        recyclerView = $(R.id.rvAEList);

        manager = new LinearManager(getActivity(), RecyclerView.VERTICAL, false);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases attached child 0 when isNext is true, else child 1; position is not
                // used.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                playVideo(0, position);
            }
        });

        adapter = new AEPreviewAdapter(getActivity());
        // On tap, a zip already at the cache path is parsed and replaces the item; if parsing
        // fails the item's data path is cleared, so onSelectedImp downloads it again.
        adapter.setOnItemClickListener((position, ae) -> {
            String dataPath = getAEFilePath(ae);
            if (FileUtils.isExist(dataPath)) {
                AETemplateInfo newAETemplate = initNextAETemplate(dataPath, ae);
                if (newAETemplate == null) {
                    ae.setDataPath(null);
                } else
                    ae = newAETemplate;
                adapter.updateItem(position, ae);
            }
            onSelectedImp(position, ae);
        });
        adapter.setRecordAE(isRecordAE);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        View viewById = $(R.id.ivUpPage);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.velite_ae_up_page);
        viewById.startAnimation(animation);
        // Later pages go through queryDataImp; the scroll listener is added now only if already
        // resumed, because onResume adds it otherwise.
        mPageDataHandler = new PageDataHandler(adapter, page -> queryDataImp(page));
        if (isResumed()) mPageDataHandler.addOnScrollListener(recyclerView);
        // The maximum starts very large so paging is allowed until a paging reply sets the real
        // limit through setPage.
        mPageDataHandler.setPage(1, 1000000);

        adapter.setList(mList, mPageDataHandler.getLoading());

        // Replaces the first-request model, so every queryDataImp call from here on is answered
        // here; page 1 replaces the adapter's list and later pages append to it.
        mModel = new ListDataModel(new ListDataModel.PageCallBack<AETemplateInfo>() {
            @Override
            public void onData(List<AETemplateInfo> list, String title, int currentPage, int maxPage) {
                mPageDataHandler.onRequstCompleted();
                mPageDataHandler.setPage(currentPage, maxPage);
                if (currentPage == 1)
                    adapter.setList(list, mPageDataHandler.getLoading());
                else
                    adapter.addList(list, mPageDataHandler.getLoading());
            }

            @Override
            public void onSuccess(List list) {

            }

            @Override
            public void onFailed() {
                // Marks the request as ended in the handler so another can be issued, and sets the
                // footer back to LOADING from LOADING_ING.
                mPageDataHandler.onRequstCompleted();
                adapter.setLoadingStatue(BasePageAdapter.FootLoading.LOADING);
            }
        });
    }
    /**
     * Set by the dialog's cancel button and reset at the start of each download.
     */
    private boolean bCancelByUser = false;

    private static final int RC_CAMERA_PERM = 123;
    private ExtProgressDialog mProgressDialog;

    /**
     * Returns the given list unchanged, so mList is the same list object the model delivered.
     */
    private List<AETemplateInfo> getAEImp(List<AETemplateInfo> aes){
        return aes;
    }
}
