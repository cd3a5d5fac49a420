/*
 * Runs a profile screen that shows the user's head picture and details. Tapping a row either opens
 * another screen or starts choosing a new head picture. A popup offers camera or album. A camera
 * shot is compressed with Luban before it is shown. An album pick goes to Durban for a square crop
 * first. onActivityResult tells these steps apart by request code and puts the final bitmap into
 * mIvHeadPic. The nickname, phone and signature rows each start MainActivity with a "title" extra
 * and the row's current text.
 */
package com.dranoren.travel.ui.my.chain;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.ChoosePhotoWaysUtils;
import com.dranoren.travel.tool.FileUtils;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.chain.MainActivity;
import com.dranoren.travel.widget.CircleImageView;
import com.dranoren.travel.widget.CommonDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyInfoActivity extends BaseAct implements View.OnClickListener {
    public final int tagNickName = 0;
    public final int tagBirth = 1;
    public final int tagPersonLabels = 2;
    public final int tagHead = 3;
    @BindView(R.id.iv_head_pic)
    CircleImageView mIvHeadPic;
    @BindView(R.id.tv_sure)
    TextView mTVSure;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_nick_name)
    LinearLayout ll_nick_name;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.ll_birth)//生日
    LinearLayout mLlBirth;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;
    @BindView(R.id.labels_ll)
    LinearLayout mLabelsLl;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    private static final String TAG = MyInfoActivity.class.getSimpleName();
    /**
     * These codes keep the result paths apart in onActivityResult, so they must stay distinct; the
     * public LABEL_CODE value 3 must not clash with them either.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;
    public static final int LABEL_CODE = 3;
    private ArrayList<String> labels = new ArrayList<>();
    private Dialog mDialog;
    private boolean cameraPermission;
    private boolean rwPermission;
    private CommonDialog dialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initData() {
        // Nothing is fetched here, so the loading page is set to success and shown right away.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();

    }

    private int flag;

    /**
     * 初始化控件
     */
    protected void initView() {
        // If the starting Intent has no "flag" extra, the value is 0.
        flag = getIntent().getIntExtra("flag", 0);
        initTitle();
        showUser();

    }


    /**
     * 初始化标题
     */
    private void initTitle() {
    }

    private void showUser() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled or failed result matches no branch and leaves the
        // picture unchanged.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> paths = Album.parseResult(data);
            // Returning on an empty list keeps paths.get(0) from throwing; only the first captured
            // path is used.
            if (paths.size() == 0) {
                return;
            }
            // Luban compresses the captured file off the caller's flow. onSuccess decodes the
            // compressed copy into the head image. An error changes nothing, so the old picture
            // stays.
            Luban.with(this).load(new File(paths.get(0))).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    mIvHeadPic.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Throwable e) {


                }
            }).launch();

        } else if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // An album pick is not shown directly. It is cropped at 1:1, capped at 500x500 and
            // written under the app's root path. Durban then returns with CROP_REQUEST_CODE, which
            // the branch below handles.
            Durban.with(MyInfoActivity.this)
                    // 设置 Toolbar 颜色
                    .toolBarColor(ContextCompat.getColor(MyInfoActivity.this, R.color.colorPrimary))
                    //  设置状态栏颜色
                    .statusBarColor(ContextCompat.getColor(MyInfoActivity.this, R.color.colorPrimaryDark))
                    //  设置底部导航栏的颜色
                    .navigationBarColor(ActivityCompat.getColor(MyInfoActivity.this, R.color.black))
                    // 要裁剪的图片集合
                    .inputImagePaths(Album.parseResult(data))
                    //  输出路径
                    .outputDirectory(FileUtils.getRootPath(MyInfoActivity.this).getAbsolutePath())
                    //  设置裁剪框宽高比
                    .aspectRatio(1, 1)
                    //  设置输出图片的宽高
                    .maxWidthHeight(500, 500)
                    // 设置 requestCode
                    .requestCode(CROP_REQUEST_CODE)
                    .start();
        } else if (requestCode == CROP_REQUEST_CODE && resultCode == RESULT_OK) {
            //图片裁剪
            List<String> mOutPutList = Durban.parseResult(data);
            //  将裁剪完的图片添加到相册
            new MediaScanner(this).scan(mOutPutList);
            // The media scan runs before this check, so it is called even for an empty list; the
            // check only guards get(0).
            if (mOutPutList.size() == 0) {
                return;
            }
            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            final Bitmap bitmap = BitmapFactory.decodeFile(mOutPutList.get(0));
            mIvHeadPic.setImageBitmap(bitmap);

        }
    }


    @Override
    public void onClick(View v) {
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The Intent to MainActivity is built before the switch, but only the branches that add extras
     * start it.
     */
    @OnClick({R.id.tv_sure, R.id.iv_head_pic, R.id.ll_nick_name, R.id.ll_phone, R.id.rl_sign, R.id.ll_birth,R.id.iv_add})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        switch (view.getId()) {
            case R.id.tv_sure:

              // Shows a two-button alert dialog where each button only shows a short toast; the
              // dialog is kept in the field named dialog.
              dialog=  CommonDialog.getAlertDialog(MyInfoActivity.this, "test", "111", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showShort("22");

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showShort("33");
                    }
                });
              dialog.show();
                break;
            case R.id.iv_head_pic:

                // Position 1 opens the camera with CAMERA_REQUEST_CODE. Any other position opens a
                // single-choice album with two columns and a camera entry, and its result returns
                // under IMAGE_REQUEST_CODE.
                ChoosePhotoWaysUtils utils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int pos) {
                        if (pos == 1) {
                            Album.camera(MyInfoActivity.this)
                                    .start(CAMERA_REQUEST_CODE);   // Camera image capture.
                        } else {
                            //打开相册
                            Album.albumRadio(MyInfoActivity.this)
                                    .toolBarColor(ContextCompat.getColor(MyInfoActivity.this, R.color.colorPrimary))
                                    .statusBarColor(ContextCompat.getColor(MyInfoActivity.this, R.color.colorPrimaryDark))
                                    .navigationBarColor(ActivityCompat.getColor(MyInfoActivity.this, R.color.black))
                                    .columnCount(2)
                                    .camera(true)
                                    .start(IMAGE_REQUEST_CODE);

                        }
                    }
                });
                // Gravity.BOTTOM with zero x and y offsets places the chooser at the bottom of the
                // window; mLlBirth is passed as the anchor view.
                utils.showAtLocation(mLlBirth, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.ll_nick_name:

                // Trimming keeps leading and trailing spaces shown in the row out of the extra
                // passed to the next screen.
                intent.putExtra("title", "更改昵称");
                intent.putExtra("nickName", mTvNickName.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_phone:

                intent.putExtra("title", "手机号码");
                intent.putExtra("phone", mTvPhone.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_birth:

                break;
            case R.id.rl_sign:

                intent.putExtra("title", "个性签名");
                intent.putExtra("sign", mTvSign.getText().toString().trim());
                startActivity(intent);
                break;

        }

    }
}
