/*
 * Shows one image from a URL in a dialog that closes when the image is tapped. The image starts
 * with FIT_CENTER so the gray placeholder is centered while Tool.loadImage fetches it, and the
 * request listener switches to MATRIX once the real image arrives. An empty URL skips loading and
 * leaves the layout's image as it is.
 */
package com.brilavio.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.Tool;

public class EnlargeImageDialog extends Dialog {

    private ImageView imageView;

    public EnlargeImageDialog(Context context, String imgUrl) {
        super(context, R.style.backtologin_dialog2);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_enlarge_image, null);
        imageView = view.findViewById(R.id.licenceImg);
        if (!Tool.getInstance().isEmpty(imgUrl)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Tool.getInstance().loadImage(
                    context, imgUrl,
                    R.mipmap.glide_gray, imageView, new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its own failure handling for
                            // the view, and the scale type stays FIT_CENTER.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false after the switch still lets Glide set the loaded
                            // image into the view.
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                            return false;
                        }
                    });
        }
        setContentView(view);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
