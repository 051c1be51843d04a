/*
 * Singleton that supplies template JSON text to the template SDK. loadVersions chooses the
 * template version, then registers a listener with AdSdk so that the SDK's requests go through
 * loadTemplate. loadTemplate reads "version/name.json" from the storage handled by
 * BaseTemplateManager. If that fails it reads the bundled asset, and then applies the caller's
 * string substitutions. loadVersions has to run before lookups, because the file path is built
 * from templateVersion.
 */
package com.seldenix.ssp.ad.core.template;

import com.seldenix.ssp.ad.config.ConfigManager;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.storage.BaseTemplateManager;
import com.seldenix.ssp.ad.storage.FileUtils;
import com.seldenix.ssp.ad.utils.AssetUtils;
import com.seldenix.ssp.ad.utils.Logger;
import com.raldador.templatesdk.ad.api.AdSdk;

import java.io.File;
import java.util.Map;

//Template Manager
public final class TemplateManager extends BaseTemplateManager {
    private static TemplateManager instance = new TemplateManager();
    /**
     * Version folder used in file paths; it is set only by loadVersions.
     */
    public String templateVersion;

    private TemplateManager() {
        super("template", 0);
    }

    public static TemplateManager getInstance() {
        return instance;
    }

    // Picks the first listed version that is available locally
    public final void loadVersions() {
        // Comma-separated list; if no listed version is available, templateVersion keeps its
        // previous value.
        String versions = ConfigManager.getInstance().store.getString("template_versions", "");
        if (!versions.isEmpty()) {
            // List order sets priority: with "3,2" and only version 2 available, "2" is chosen.
            for (String version : versions.split(",")) {
                if (isAvailable(version)) {
                    this.templateVersion = version;
                    break;
                }
            }
        } else {
            this.templateVersion = "";
        }
        // After this call, the SDK's template requests go through loadTemplate with a null group.
        AdSdk.setListener((name, map) -> loadTemplateJson(name, map));
    }

    private String loadTemplateJson(String name, Map map) {
        return loadTemplate(null, name, map);
    }

    @Override
    public final String normalize(String str) {
        return str;
    }

    // Reads the template from the downloaded version, falling back to the bundled asset
    public final String loadTemplate(String group, String name, Map<String, String> map) {
        // Appends ".json" unless the name already ends with "json", so "banner" becomes
        // "banner.json".
        String fileName = name.endsWith("json") ? name : name + ".json";
        File localFile = getFile(this.templateVersion + "/" + fileName);
        String content = null;
        if (localFile != null) {
            try {
            	content = FileUtils.readText(localFile);
                Logger.debug("TemplateManager", "load local template: " + group + "/" + name + ": " + localFile);
            } catch (Exception e) {
            }
        }
        // Reached when the local file is absent or could not be read; the asset name follows the
        // same suffix rule.
        if (content == null) {
            if (!name.endsWith("json")) {
                fileName = name + ".json";
            } else {
                fileName = name;
            }
            Logger.debug("TemplateManager", "load internal template: " + group + "/" + name + ": " + fileName);
            content = AssetUtils.readAsset(SDKApplicationUtils.getInstance().getApplication(), fileName);
        }
        if (content != null && map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each key is replaced as plain text in map iteration order, so a later key can
                // also change text that an earlier replacement inserted.
                content = content.replace(entry.getKey(), entry.getValue());
            }
        }
        return content;
    }
}
