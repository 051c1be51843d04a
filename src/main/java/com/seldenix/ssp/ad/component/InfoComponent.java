/*
 * Renders an app-information strip from a template node. InfoConfig reads the name, author,
 * version and three link URLs from a nested "content" object, reads label prefixes, a separator
 * and styling from the node's attributes, and exposes them through InfoProvider. render chooses a
 * column or row layout built from the config. It wires that layout's actions back through
 * dispatchAction to whatever listener the returned holder has when an action fires. createConfig
 * keeps a config only if it validates.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.info.InfoProvider;
import com.seldenix.ssp.ad.layout.Size;
import com.raldador.templatesdk.graphics.ColorValue;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.BaseComponent;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.ConfigException;
import com.raldador.templatesdk.re.core.ElementNode;
import com.raldador.templatesdk.re.core.RELog;
import com.raldador.templatesdk.re.element.InfoActionView;
import com.raldador.templatesdk.re.element.InfoColumnLayout;
import com.raldador.templatesdk.re.element.InfoRowLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@REKeep
public class InfoComponent extends BaseComponent {
    public InfoComponent(String str) {
        super(str);
    }

    /**
     * Each InfoProvider getter re-reads "content" on every call. It returns null when that object
     * is absent, and an empty string when the object exists but lacks the key.
     */
    public static final class InfoConfig extends ComponentConfig implements InfoProvider {
        public InfoConfig(ElementNode node, Size size) throws ConfigException {
            super(node, size);
        }

        @Override
        public final String getName() {
            JSONObject content = attrs.optJSONObject("content");
            if (content == null) {
                return null;
            }
            return content.optString("name");
        }

        @Override
        public final String getAuthor() {
            JSONObject content = attrs.optJSONObject("content");
            if (content == null) {
                return null;
            }
            return content.optString("author");
        }

        @Override
        public final String getVersion() {
            JSONObject content = attrs.optJSONObject("content");
            if (content == null) {
                return null;
            }
            return content.optString("version");
        }

        @Override
        public final String getPrivacyUrl() {
            JSONObject content = attrs.optJSONObject("content");
            if (content == null) {
                return null;
            }
            return content.optString("privacyUrl");
        }

        @Override
        public final String getPermissionUrl() {
            JSONObject content = attrs.optJSONObject("content");
            if (content == null) {
                return null;
            }
            return content.optString("permissionUrl");
        }

        @Override
        public final String getFunctionUrl() {
            JSONObject content = attrs.optJSONObject("content");
            if (content == null) {
                return null;
            }
            return content.optString("functionUrl");
        }

        @Override
        public final List<Object> collectFields() {
            List<Object> list = super.collectFields();
            list.add(getMarginTop());
            list.add(getMarginLeft());
            list.add(getMarginBottom());
            list.add(getMarginRight());
            return list;
        }

        /**
         * The colour is parsed from the raw "textHighlightColor" value, which opt gives as null
         * when the key is missing.
         */
        public final ColorValue getHighlightColor() {
            return ColorValue.parse(attrs.opt("textHighlightColor"));
        }

        /**
         * Null means no usable int "textSize" is present, for example when the key is missing or
         * holds non-numeric text.
         */
        public final Integer getTextSize() {
            Integer textSize;
            try {
                textSize = attrs.getInt("textSize");
            } catch (JSONException e) {
                textSize = null;
            }
            return textSize;
        }

        /**
         * A missing "separator" falls back to a single space, so joined fields stay apart by
         * default.
         */
        public final String getSeparator() {
            String value;
            try {
                value = attrs.getString("separator");
            } catch (JSONException e) {
                value = " ";
            }
            return value;
        }

        /**
         * The name, author and version prefixes default to empty strings, so those values appear
         * without a label unless one is configured.
         */
        public final String getNamePrefix() {
            String value;
            try {
                value = attrs.getString("namePrefix");
            } catch (JSONException e) {
                value = "";
            }
            return value;
        }

        public final String getAuthorPrefix() {
            String value;
            try {
                value = attrs.getString("authorPrefix");
            } catch (JSONException e) {
                value = "";
            }
            return value;
        }

        public final String getVersionPrefix() {
            String value;
            try {
                value = attrs.getString("versionPrefix");
            } catch (JSONException e) {
                value = "";
            }
            return value;
        }

        /**
         * The privacy, function and permission prefixes default to fixed label texts instead of
         * empty strings, so the link entries always have a caption.
         */
        public final String getPrivacyPrefix() {
            String value;
            try {
                value = attrs.getString("privacyPrefix");
            } catch (JSONException e) {
                value = "隐私协议";
            }
            return value;
        }

        public final String getFunctionPrefix() {
            String value;
            try {
                value = attrs.getString("functionPrefix");
            } catch (JSONException e) {
                value = "功能介绍";
            }
            return value;
        }

        public final String getPermissionPrefix() {
            String value;
            try {
                value = attrs.getString("permissionPrefix");
            } catch (JSONException e) {
                value = "权限列表";
            }
            return value;
        }
    }

    // Returns null when the parsed config is not valid
    @Override
    public final ElementNode createConfig(ElementNode component, Size windowSize) throws ConfigException {
        InfoConfig config = new InfoConfig(component, windowSize);
        return config.isValid() ? config : null;
    }

    @Override
    public final ComponentViewHolder render(Context context, ElementNode base) {
        // The cast requires a config made by this class's createConfig.
        InfoConfig config = (InfoConfig) base;
        RELog.debug("start do render");
        String style = config.getStyle();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(config.getWidth(context).intValue(), config.getHeight(context).intValue());
        config.applyLayout(context, layoutParams);

        if (config.getGravity() > 0) {
            layoutParams.gravity = config.getGravity();
        }

        View infoView;
        InfoActionView actionView;

        ColorValue backgroundColor = config.getBackgroundColor();
        // Only the exact style "column" selects the column layout; a null style or any other value
        // falls back to the row layout.
        if ("column".equals(style)) {
            // One object is stored both as the view to show and as the action source, since each
            // layout class is also an InfoActionView.
            InfoColumnLayout columnLayout = new InfoColumnLayout(context, config);
            columnLayout.setLayoutParams(layoutParams);
            if (backgroundColor != null) {
                columnLayout.setBackgroundColor(backgroundColor.getColor());
            }
            infoView = columnLayout;
            actionView = columnLayout;
        } else {
            InfoRowLayout rowLayout = new InfoRowLayout(context, config);
            rowLayout.setLayoutParams(layoutParams);
            if (backgroundColor != null) {
                rowLayout.setBackgroundColor(backgroundColor.getColor());
            }
            infoView = rowLayout;
            actionView = rowLayout;
        }

        // This holder uses the SubAction mask rather than the click or show-only masks, because
        // actions arrive through the layout's setAction callback.
        ComponentViewHolder componentViewHolder = new ComponentViewHolder(infoView, getType(), config.getId(), ComponentViewHolder.ActionType.SubAction.mask, config.frame);
        // The lambda captures the holder, so a listener attached after render returns still
        // receives later actions.
        actionView.setAction(action -> InfoComponent.this.dispatchAction(componentViewHolder, action));
        componentViewHolder.setEventBindings(config.getEventBindings());
        return componentViewHolder;
    }

    // Forwards a sub-action of the info view to the holder's listener, if one is set
    private void dispatchAction(ComponentViewHolder componentViewHolder, String str) {
        // The listener is read at the moment an action fires and receives the component type plus
        // the action string. With no listener set, the action is dropped.
        if (componentViewHolder.getActionListener() != null) {
            componentViewHolder.getActionListener().accept(getType(), str);
        }
    }
}
