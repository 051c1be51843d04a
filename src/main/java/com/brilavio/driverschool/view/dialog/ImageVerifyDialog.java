/*
 * Runs a slide-to-fit image check. It fetches a background image and a puzzle piece sized to the
 * dialog, lets the user drag a slider that moves the piece sideways, and posts the piece's final
 * left offset for verification. All pixel sizes come from one divisor, coefficient, which
 * setWindowSize picks from screen width. loadData asks for images at those same sizes, so server
 * and view share one pixel space. The key from loadData is sent back by verifyData, and each
 * release of the slider is one attempt. A failed attempt returns the slider to the start, except
 * that the fifth one since the last load fetches a new puzzle; results go to the
 * OnCallbackListener given to show.
 */
package com.brilavio.driverschool.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseDialog;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.HttpAesUtil;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageVerifyDialog extends BaseDialog {
    /**
     * Last raw screen X of the finger, set on ACTION_DOWN and after every ACTION_MOVE, so each
     * move applies only the delta since the previous event.
     */
    private int sx;
    /**
     * Divisor applied to an 800 by 450 design size: 0.75 above 1080 px screen width, 1.25 below
     * it, 1 at exactly 1080. For example, 0.75 gives a 1066 by 600 px background. loadData,
     * putBack and the touch listener all read it.
     */
    private double coefficient;
    private ImageView iv_back, iv_piece, iv_bar, iv_bar_right, iv_move, iv_close, iv_refresh;
    /**
     * Puzzle id from the last successful loadData response, sent back as verify_key and replaced
     * on each successful reload.
     */
    private String key;
    /**
     * Set by either show overload; verifyData calls it without a null check.
     */
    private OnCallbackListener onCallbackListener;
    private String phone, type;
    /**
     * 验证码验证过的次数
     */
    private int keyTimes = 0;

    public ImageVerifyDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Requests a new puzzle at the displayed background size, for example 640 by 360 px when
     * coefficient is 1.25, so locationY and the server's x check are both in view pixels. Both the
     * error path and the response path dismiss the loading dialog, casting context to
     * BaseActivity.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("height", (int) (450 / coefficient) + "");
        map.put("width", (int) (800 / coefficient) + "");
        HttpUtils.post(HttpUrl.getInstance().SLIDE_IMAGE, "滑动图片验证图片数据", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                ((BaseActivity) context).dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    JSONObject dataObject = optData(response);
                    String smallImage = dataObject.optString("smallImage");
                    String bigImage = dataObject.optString("bigImage");
                    int locationY = dataObject.optInt("locationY");
                    key = dataObject.optString("key");

                    // The piece keeps its own size: Glide would scale it up to the screen for a wrap_content view.
                    Glide.with(context.getApplicationContext()).load(smallImage).override(Target.SIZE_ORIGINAL).into(iv_piece);
                    Tool.getInstance().loadImage(context, bigImage, iv_back);
                    // locationY becomes the piece's top margin, which lines it up vertically with
                    // its hole in the background; horizontally only the slider moves it.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_piece.getLayoutParams();
                    layoutParams.setMargins(0, locationY, 0, 0);
                    iv_piece.setLayoutParams(layoutParams);
                } else {
                    // On failure the previous images and key stay in place.
                    AbToastUtil.showToast(context, response.optString("message"));
                }
                ((BaseActivity) context).dismissLoadingDialog();
            }
        });
    }

    /**
     * Called after each failed or errored attempt. Once keyTimes reaches 5 (it is incremented in
     * verifyData before every request), the counter resets and a new puzzle loads; otherwise the
     * slider and piece jump back to x 0 with their widths kept.
     */
    private void putBack() {
        if (keyTimes == 5) {
            keyTimes = 0;
            loadData();
        } else {
            // Right is set before left so that getWidth() is read while left still holds the
            // dragged value. For example, left 300 and right 468 give width 168, right becomes
            // 168, then left becomes 0. In the other order, getWidth() would return 468 and the
            // view would widen.
            iv_move.setRight(iv_move.getWidth());
            iv_move.setLeft(0);
            iv_piece.setRight(iv_piece.getWidth());
            iv_piece.setLeft(0);
            // 84/coefficient is half the 168/coefficient slider, so the bar's filled part ends at
            // the slider's centre at the start position.
            iv_bar_right.setRight((int) (84 / coefficient));
        }
    }

    /**
     * pieceLeft is the piece's left offset in view pixels, sent as location_x. The attempt is counted
     * even if the request then fails.
     */
    private void verifyData(final int pieceLeft) {
        keyTimes++;
        Map<String, String> map = new HashMap<>();
        // The phone is sent encrypted by HttpAesUtil; type is whatever show received.
        map.put("phone", HttpAesUtil.encrypt(phone));
        map.put("verify_key", key);
        map.put("type", type);
        map.put("location_x", pieceLeft + "");
        HttpUtils.post(HttpUrl.getInstance().SLIDE_IMAGE_VERIFY, "滑动图片验证验证图片", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // Network errors are reported as code 101, while server-side failures pass the
                // server's code through; both then go through putBack.
                onCallbackListener.onFailed(101);
                putBack();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    onCallbackListener.onSucceed();
                    AbToastUtil.showToast(context, response.optString("message"));
                    dismiss();
                } else {
                    onCallbackListener.onFailed(response.optInt("code"));
                    AbToastUtil.showToast(context, response.optString("message"));
                    putBack();
                }
            }
        });
    }

    @Override
    public void initData() {
        ((BaseActivity) context).showLoadingDialog();
        // Shows the loading dialog that loadData's callbacks later dismiss.
        loadData();
    }

    @Override
    public void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).showLoadingDialog();
                // A manual refresh starts a new count of attempts for the new puzzle.
                keyTimes = 0;
                loadData();
            }
        });
        iv_move.setOnTouchListener(new MoveOnTouchListener());
        // This listener is never removed, so it runs after every global layout. Each time, it sets
        // the bar's right edge to the slider centre at the start position, overriding the width
        // the layout gave it.
        iv_bar_right.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iv_bar_right.setRight((int) (84 / coefficient));
            }
        });
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_image_verify, null);
        setContentView(view);
        iv_back = view.findViewById(R.id.iv_back);
        iv_piece = view.findViewById(R.id.iv_piece);
        iv_bar = view.findViewById(R.id.iv_bar);
        iv_bar_right = view.findViewById(R.id.iv_bar_right);
        iv_move = view.findViewById(R.id.iv_move);
        iv_close = view.findViewById(R.id.iv_close);
        iv_refresh = view.findViewById(R.id.iv_refresh);
        // Needs iv_back, iv_bar, iv_bar_right and iv_move bound first, since it edits their layout
        // params.
        setWindowSize();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setWindowSize() {
        if (ScreenInfo.WIDTH > 1080) {
            coefficient = 0.75;
        } else if (ScreenInfo.WIDTH < 1080) {
            coefficient = 1.25;
        } else {
            coefficient = 1;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is the background width plus 16 dp, for example 1066 px + 16 dp when
        // coefficient is 0.75.
        params.width = (int) ((800 / coefficient) + ScreenInfo.dp2px(16));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        //修改背景图片布局大小
        ViewGroup.LayoutParams backgroundParams = iv_back.getLayoutParams();
        backgroundParams.width = (int) (800 / coefficient);
        backgroundParams.height = (int) (450 / coefficient);
        iv_back.setLayoutParams(backgroundParams);

        //修改背景条布局大小
        RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) iv_bar.getLayoutParams();
        barParams.width = (int) (800 / coefficient);
        barParams.height = (int) (120 / coefficient);
        // The top margin scales with coefficient and adds 8 dp; the bottom margin of 24 is raw
        // pixels and is not scaled.
        barParams.setMargins(0, (int) ((24 / coefficient) + ScreenInfo.dp2px(8)), 0, 24);
        iv_bar.setLayoutParams(barParams);
        // Both bars receive the same LayoutParams object, so they share size and margins, and a
        // later change to one's params also changes the other's.
        iv_bar_right.setLayoutParams(barParams);
        //修改移动按钮布局大小
        ViewGroup.LayoutParams moveImageParams = iv_move.getLayoutParams();
        // The slider is square, 168/coefficient px per side, for example 134 px at 1.25.
        moveImageParams.width = (int) (168 / coefficient);
        moveImageParams.height = (int) (168 / coefficient);
        iv_move.setLayoutParams(moveImageParams);
    }

    /**
     * Installs empty callbacks, so verifyData can call the listener when the caller needs no
     * result.
     */
    public void show(String phone, String type) {
        super.show();
        this.phone = phone;
        this.type = type;
        onCallbackListener = new OnCallbackListener() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onFailed(int code) {

            }
        };
    }

    public void show(String phone, String type, OnCallbackListener onCallbackListener) {
        super.show();
        this.phone = phone;
        this.type = type;
        this.onCallbackListener = onCallbackListener;
    }

    /**
     * Drag handler for the slider. It returns true for every event, which consumes it so that MOVE
     * and UP keep arriving after DOWN.
     */
    @SuppressLint("ClickableViewAccessibility")
    class MoveOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            //点击移动的方块
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //记录此时点击X轴的坐标
                    sx = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("位置", "最终位置 = " + iv_piece.getLeft());
                    //滑动放开，开始检测滑动距离
                    verifyData(iv_piece.getLeft());

                    break;
                case MotionEvent.ACTION_MOVE:
                    //记录与此时点击X轴坐标的位移
                    int d_x = (int) event.getRawX() - sx;

                    //获取此时拼图图片左右坐标
                    int left = iv_move.getLeft();
                    int right = iv_move.getRight();
                    int pieceLeft = iv_piece.getLeft();
                    int pieceRight = iv_piece.getRight();
                    Log.i("位置", "iv_move.getLeft() = " + iv_move.getLeft());
                    Log.i("位置", "iv_move.getRight() = " + iv_move.getRight());
                    pieceLeft += d_x;
                    pieceRight += d_x;
                    //防止超出边界
                    if (pieceLeft >= 0 && pieceRight <= (800) / coefficient) {
                        // 更新移动图片左右坐标
                        iv_move.setLeft(left + d_x);
                        iv_move.setRight(right + d_x);
                        iv_piece.setLeft(pieceLeft);
                        iv_piece.setRight(pieceRight);
                        // The bar ends at the slider centre: the new slider right edge minus half
                        // the slider width.
                        iv_bar_right.setRight((int) ((right + d_x) - (84 / coefficient)));
                    }

                    //重新记录一次x轴坐标
                    sx = (int) event.getRawX();
                    break;
            }
            return true;
        }
    }

    /**
     * onFailed receives the server's code, or 101 when the request itself errored.
     */
    public interface OnCallbackListener {
        void onSucceed();

        void onFailed(int code);
    }
}
