// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): marks decoding from gson JSON.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
