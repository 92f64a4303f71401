// Stand-in for NeoForge's IAttachmentHolder: an object that carries data attachments.
package net.neoforged.neoforge.attachment;

public interface IAttachmentHolder {
    <T> T getData(AttachmentType<T> attachment);
}
