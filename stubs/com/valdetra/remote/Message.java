// Stand-in for the car service's module message (com.valdetra.remote, the head unit's platform
// library): one report of a car module, a code with its int and string payload.
package com.valdetra.remote;

import java.util.Arrays;

public class Message {
    public final int code;
    public final int[] ints;
    public final String[] strs;

    public Message(int code, int[] ints, String[] strs) {
        this.code = code;
        this.ints = ints;
        this.strs = strs;
    }

    @Override
    public String toString() {
        return "Message{code=" + code + ", ints=" + Arrays.toString(ints) + ", strs=" + Arrays.toString(strs) + "}";
    }
}
