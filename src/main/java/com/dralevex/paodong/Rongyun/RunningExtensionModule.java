/*
 * Extends the default Rongyun chat extension so that the plugin list for every conversation type
 * also offers the running-record plugin, added after the default plugins.
 */
package com.dralevex.paodong.Rongyun;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RunningExtensionModule extends DefaultExtensionModule {

    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {

        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.add(new RunningPlugin());

        return pluginModules;
    }
}
