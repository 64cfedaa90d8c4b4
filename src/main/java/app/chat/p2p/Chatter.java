/*
 * Immutable value for one chat participant, holding a numeric id, a display name and an avatar
 * string. The constructor rejects a null name or avatar through Kotlin's parameter checks.
 * Equality, hashing and the string form are all derived from the same three fields.
 */
package app.chat.p2p;

import kotlin.jvm.internal.Intrinsics;

/**
 * 聊天好友
 */
public final class Chatter {

    public final String avatar;

    public final String name;

    public final long id;

    public Chatter(long id, String name, String avatar) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Chatter) {
                Chatter chatter = (Chatter) obj;
                // Two chatters are equal only when id, name and avatar all match, so a changed
                // name or avatar yields a different chatter even for the same id.
                return this.id == chatter.id && Intrinsics.areEqual(this.name, chatter.name) && Intrinsics.areEqual(this.avatar, chatter.avatar);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in order: (id hash × 31 + name hash) × 31 + avatar hash, which
        // keeps it consistent with equals.
        int i = ((Long.valueOf(this.id).hashCode() * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31;
        String avatar = this.avatar;
        return i + (avatar != null ? avatar.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Chatter(id=" + this.id + ", name=" + this.name + ", avatar=" + this.avatar + ')';
    }
}
