/*
 * Builds a plain FrameLayout container for an ad template from a `FrameConfig`. `createConfig`
 * returns null for an invalid config. `render` sets the background in three layers: first the
 * background color, then the shape drawable with outline clipping, and finally a two-color
 * gradient when one is configured. Each layer replaces the one before. After that it applies size,
 * margins, gravity and visibility, sets clickability, and returns a holder that also carries the
 * config itself.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.layout.Size;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.Component;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger;
import com.raldador.templatesdk.re.core.NodeConfig;
import com.raldador.templatesdk.re.core.TemplateException;
import com.raldador.templatesdk.util.ColorValue;

import java.util.List;
import java.util.Locale;

@REKeep
public class FrameComponent extends Component {

    public FrameComponent(String name) {
        super(name);
    }

    /**
     * The constructor logs the parent size after the superclass has read the node.
     */
    public static final class FrameConfig extends ComponentConfig {
        public FrameConfig(NodeConfig parent, Size size) throws TemplateException {
            super(parent, size);
            Logger.debug(String.format(Locale.CHINA, "parentSize, p.w = %d, p.h = %d", size.width, size.height));
        }

        @Override
        public final List<Object> getValues() {
            List<Object> list = super.getValues();
            list.add(getLeft());
            list.add(getTop());
            list.add(getRight());
            list.add(getBottom());
            return list;
        }

    }

    @Override
    public final ComponentViewHolder render(Context context, NodeConfig data) {
        // `data` must be a FrameConfig, or the cast throws ClassCastException.
        final FrameConfig config = (FrameConfig) data;
        Logger.info("start do render");
        FrameLayout view = new FrameLayout(context);
        ColorValue bgColor = config.getBackgroundColor();
        if (bgColor != null) {
            view.setBackgroundColor(bgColor.getColor());
        }
        if (config.getShape() != null) {
            view.setBackground(config.getBackgroundDrawable(context));
            // Clipping to the outline keeps child views inside the shape's outline; it stays
            // enabled even if the gradient below later replaces the background.
            view.setClipToOutline(true);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            config.getWidth(context), config.getHeight(context));
        config.applyMargins(context, lp);
        if (config.getGravity() > 0) {
            lp.gravity = config.getGravity();
        }
        view.setLayoutParams(lp);
        if (config.isHidden()) {
            view.setVisibility(View.INVISIBLE);
        }

        // A gradient is drawn only when both colors are non-empty. Type 0 runs top to bottom, 6
        // left to right, 1 top-right to bottom-left and 7 top-left to bottom-right. Any other type
        // leaves the earlier background in place. `Color.parseColor` throws
        // IllegalArgumentException for a color string it cannot parse.
        if ( config.getGradient() != null ) {
            int gradientType = config.getGradient().type;
            String color = config.getGradient().startColor;
            String color2 = config.getGradient().endColor;
            if ( color != null && !color.isEmpty() && color2 != null && !color2.isEmpty() ) {
                GradientDrawable gradientDrawable = new GradientDrawable( );
                switch (gradientType) {
                    case 0:
                        gradientDrawable.setOrientation( GradientDrawable.Orientation.TOP_BOTTOM );
                        gradientDrawable.setColors( new int[]{Color.parseColor( color ), Color.parseColor( color2 )} );
                        view.setBackground( gradientDrawable );
                        break;
                    case 6:
                        gradientDrawable.setOrientation( GradientDrawable.Orientation.LEFT_RIGHT );
                        gradientDrawable.setColors( new int[]{Color.parseColor( color ), Color.parseColor( color2 )} );
                        view.setBackground( gradientDrawable );
                        break;
                    case 1:
                        gradientDrawable.setOrientation( GradientDrawable.Orientation.TR_BL );
                        gradientDrawable.setColors( new int[]{Color.parseColor( color ), Color.parseColor( color2 )} );
                        view.setBackground( gradientDrawable );
                        break;
                    case 7:
                        gradientDrawable.setOrientation( GradientDrawable.Orientation.TL_BR );
                        gradientDrawable.setColors( new int[]{Color.parseColor( color ), Color.parseColor( color2 )} );
                        view.setBackground( gradientDrawable );
                }
            }
        }

        // Making the view clickable matches the ClickAction flag given to the holder; when not
        // clickable, the holder gets OnlyShow.
        view.setClickable(config.isClickable());
        ComponentViewHolder holder = new ComponentViewHolder(view, getName(), config.getId(),
            config.isClickable() ? ComponentViewHolder.Action.ClickAction.flag : ComponentViewHolder.Action.OnlyShow.flag,
            config.extra, config);
        holder.setOptions(config.getOptions());
        return holder;
    }

    @Override
    public final NodeConfig createConfig(NodeConfig p, Size s) throws TemplateException {
        NodeConfig config = new FrameConfig(p, s);
        return config.isValid() ? config : null;
    }

}
