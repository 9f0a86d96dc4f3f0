/* Stand-in for Realm (io.realm), which Maven Central serves only as Realm 10 with native code: see README. */
package io.realm;

/** Names the Realm; this stand-in keeps its data in memory, so the name only tells Realms apart. */
public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public String getPath() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
