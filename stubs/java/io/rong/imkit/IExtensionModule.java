/* Stand-in for RongCloud IM (io.rong, RongCloud's chat SDK, an outside chat service that can't be had here): see README. */
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 会话输入栏的扩展模块，给出“+”面板中的插件
 */
public interface IExtensionModule {

    /**
     * RongCloud's interface has more methods than this one, which is all an implementation needs
     * here.
     */
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
