/*
 * Turns a parsed image node into an ImageView-based view. createConfig accepts only a valid
 * ImageConfig. render picks the view class from the component type, applies scale type, size,
 * gravity and visibility, and then fills the image from a bundled drawable or from remote content
 * through the shared ImageLoaderHub singleton. The resulting holder carries the type, the config
 * id, a click or show-only mask chosen by isClickable, and the event bindings.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seldenix.ssp.ad.imageloader.ImageLoaderHub;
import com.seldenix.ssp.ad.layout.Size;
import com.seldenix.ssp.ad.layout.ViewUtils;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.BaseComponent;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.ConfigException;
import com.raldador.templatesdk.re.core.ElementNode;
import com.raldador.templatesdk.re.core.RELog;
import com.raldador.templatesdk.re.element.RoundImageView;
import com.raldador.templatesdk.re.element.ShakeImageView;

import java.util.List;
import java.util.Objects;

@REKeep
public class ImageComponent extends BaseComponent {
    public ImageComponent(String str) {
        super(str);
    }

    public static final class ImageConfig extends ComponentConfig {
        public ImageConfig(ElementNode node, Size size) throws ConfigException {
            super(node, size);
        }

        /**
         * optString yields an empty string for a missing key, and that is turned into null, so
         * callers only need a null check.
         */
        public final String getContent() {
            String content = attrs.optString("content");
            if (content.isEmpty()) {
                content = null;
            }
            return content;
        }

        @Override
        public final List<Object> collectFields() {
            List<Object> collectFields = super.collectFields();
            collectFields.add(getMarginTop());
            collectFields.add(getMarginLeft());
            collectFields.add(getMarginBottom());
            collectFields.add(getMarginRight());
            return collectFields;
        }
    }

    // Returns null when the parsed config is not valid
    @Override
    public final ElementNode createConfig(ElementNode component, Size windowSize) throws ConfigException {
        ImageConfig config = new ImageConfig(component, windowSize);
        return config.isValid() ? config : null;
    }

    @Override
    public final ComponentViewHolder render(Context context, ElementNode base) {
        final ImageConfig config = (ImageConfig) base;

        View imageView;
        RELog.debug("start do render");

        String type = getType();
        // 65535 serves as the "no match" value for the scale index used by the two switches below.
        char scaleIndex = 65535;
        // The hash check is paired with equals, so only the exact type "shake" takes the else
        // branch. Every other type, including "defaultLogo", builds a plain or rounded ImageView.
        if (((type.hashCode() == 109399814 && type.equals("shake")) ? (char) 0 : (char) 65535) != 0) {
            ComponentConfig.BorderStyle border = config.getBorder();
            // A rounded view is used only for a positive corner radius. The radius is truncated to
            // whole dp before conversion to pixels, so 4.7 becomes 4 dp.
            if (border != null && border.cornerRadius > 0.0f) {
                RoundImageView roundImageView = new RoundImageView(context);
                roundImageView.setRadius(ViewUtils.dpToPx(context, (int) border.cornerRadius));
                imageView = roundImageView;
            } else {
                imageView = new ImageView(context);
            }
        } else {
            // Strength, duration and interval all come from the config's shake settings.
            ShakeImageView shakeImageView = new ShakeImageView(context, config.getShake().strength, config.getShake().duration, config.getShake().interval);
            imageView = shakeImageView;
        }

        // The logo drawable is looked up by name at run time. A local image set later in this
        // method replaces it, and remote content is handed to the loader for the same view.
        if (Objects.equals(getType(), "defaultLogo")) {
            ((ImageView) imageView).setImageResource(context.getApplicationContext().getResources().getIdentifier("nmadssp_logo_ad", "drawable", context.getPackageName()));
        }

        ImageView imageView2 = (ImageView) imageView;
        // FIT_XY is the fallback when "scaleType" is absent or not recognised.
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

        String scaleTypeName = config.attrs.optString("scaleType", "");
        // Hash and equals together map "aspectFit" to FIT_CENTER and "aspectFill" to CENTER_CROP.
        // Any other value, including the empty default, keeps FIT_XY.
        switch (scaleTypeName.hashCode()) {
            case -1362001767:
                if (scaleTypeName.equals("aspectFit")) {
                    scaleIndex = 0;
                    break;
                }
                break;
            case 727618043:
                if (scaleTypeName.equals("aspectFill")) {
                    scaleIndex = 1;
                    break;
                }
                break;
            default:
                scaleIndex = 65535;
                break;
        }
        switch (scaleIndex) {
            case 0:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case 1:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
        }

        imageView2.setScaleType(scaleType);
        // Width and height come from the config, which received the window size when it was
        // created.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(config.getWidth(context).intValue(), config.getHeight(context).intValue());
        config.applyLayout(context, layoutParams);

        if (config.getGravity() > 0) {
            layoutParams.gravity = config.getGravity();
        }

        imageView.setLayoutParams(layoutParams);

        String content = config.getContent();
        // An empty "localImageName" is normalised to null, like content, so it falls through to
        // the remote image.
        String localImageName = config.attrs.optString("localImageName");
        if (localImageName.isEmpty()) {
            localImageName = null;
        }

        // A bundled drawable takes precedence over a remote image
        if ((localImageName != null) && !localImageName.isEmpty()) {
            ((ImageView) imageView).setImageResource(context.getApplicationContext().getResources().getIdentifier(localImageName, "drawable", context.getPackageName()));
        } else if (!((content == null) || content.isEmpty())) {
            // Only non-empty content reaches the loader. With neither field set, the view keeps
            // whatever image it already has, such as the default logo.
            RELog.info(getType() + "." + config.getId() + ": " + content);
            ImageLoaderHub.getInstance().getLoader().load(config.getContent(), (ImageView) imageView);
        }

        // INVISIBLE hides the image but keeps its space in the layout.
        if (config.isHidden()) {
            imageView.setVisibility(View.INVISIBLE);
        }

        // Clickable configs get the ClickAction mask and all others get OnlyShow.
        ComponentViewHolder componentViewHolder = new ComponentViewHolder(imageView, getType(), config.getId(), config.isClickable() ? ComponentViewHolder.ActionType.ClickAction.mask : ComponentViewHolder.ActionType.OnlyShow.mask, config.frame);
        componentViewHolder.setEventBindings(config.getEventBindings());
        return componentViewHolder;
    }
}
