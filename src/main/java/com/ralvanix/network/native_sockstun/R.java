package com.ralvanix.network.native_sockstun;

public final class R {
    private R() {}
}
