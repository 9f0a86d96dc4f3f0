/* Stand-in for RongCloud IM (io.rong, RongCloud's chat SDK, an outside chat service that can't be had here): see README. */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存应用注册的扩展模块
 */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> extensionModules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Modules are only stored. Nothing here reads the list, so their plugins never appear, unlike
     * in RongCloud's kit.
     */
    public void registerExtensionModule(IExtensionModule extensionModule) {
        extensionModules.add(extensionModule);
    }
}
