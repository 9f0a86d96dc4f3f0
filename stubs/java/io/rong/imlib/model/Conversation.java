/* Stand-in for RongCloud IM (io.rong, RongCloud's chat SDK, an outside chat service that can't be had here): see README. */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only PRIVATE is here; RongCloud has more types.
         */
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        // 会话 uri 中的路径名
        public String getName() {
            return name;
        }
    }
}
