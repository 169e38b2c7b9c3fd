// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    /**
     * Fixed at 256 bytes, unlike Minecraft's growable Netty buffer; writing past it throws
     * BufferOverflowException.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readerIndex;

    public FriendlyByteBuf m_130064_(BlockPos position) {
        this.bytes.putLong(position.m_121878_());
        return this;
    }

    public BlockPos m_130135_() {
        long packed = this.bytes.getLong(this.readerIndex);
        this.readerIndex += Long.BYTES;
        return BlockPos.m_122022_(packed);
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        this.bytes.putInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        int ordinal = this.bytes.getInt(this.readerIndex);
        this.readerIndex += Integer.BYTES;
        return type.getEnumConstants()[ordinal];
    }
}
