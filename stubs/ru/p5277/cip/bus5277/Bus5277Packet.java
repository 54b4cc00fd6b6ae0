/*
 * Requests hold func and addr with null resp; replies hold resp and body only.
 */
package ru.p5277.cip.bus5277;

import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

/** Stand-in for the host's bus packet. */
public class Bus5277Packet {

    private EFunc func;
    private int addr;
    private EResp resp;
    private final BodyRaw body;

    public Bus5277Packet(EFunc _func, int _addr) {
        this(_func, _addr, new BodyRaw(new byte[0], 0, 0));
    }

    public Bus5277Packet(EFunc _func, int _addr, BodyRaw _body) {
        this(null, _body);
        this.func = _func;
        this.addr = _addr;
    }

    public Bus5277Packet(EResp _resp, BodyRaw _body) {
        this.resp = _resp;
        this.body = _body;
    }

    public EFunc getFunc() {
        return func;
    }

    public int getAddr() {
        return addr;
    }

    public BodyRaw getBody() {
        return body;
    }

    public EResp getResp() {
        return resp;
    }
}
