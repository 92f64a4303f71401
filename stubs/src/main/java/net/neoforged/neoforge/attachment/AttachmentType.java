// Stand-in for NeoForge's AttachmentType: makes an attachment's default value for its holder.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;

import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> factory;

    private AttachmentType(Function<IAttachmentHolder, T> factory) {
        this.factory = factory;
    }

    public T create(IAttachmentHolder holder) {
        return factory.apply(holder);
    }

    /** A serializable value is saved and loaded with its holder. */
    public static <T extends INBTSerializable<?>> Builder<T> serializable(Function<IAttachmentHolder, T> factory) {
        return new Builder<>(factory);
    }

    public static final class Builder<T> {
        private final Function<IAttachmentHolder, T> factory;

        private Builder(Function<IAttachmentHolder, T> factory) {
            this.factory = factory;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(factory);
        }
    }
}
