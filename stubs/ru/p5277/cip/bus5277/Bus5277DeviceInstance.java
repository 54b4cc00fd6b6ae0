/*
 * Base for drivers: inquire sends DATA and, on OK, parses the first dataSize bytes as measures and
 * each further full block as event n, then calls inquireRs485; exec rejects channels outside
 * 1.._channels as UNSUPPORTED; eportParser puts 0, 1 or 2 port values under (n << 24) | type id,
 * temperatures as signed sixteenths; discovery1w makes a record per 8 bytes; result maps OK and
 * NO_ANSWER to OK and TIMEOUT, else INVALID_DATA.
 */
package ru.p5277.cip.bus5277;

import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.DeviceStorage;
import c5277_interfaces.LogHandler;
import c5277_interfaces.Utils;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;

import java.nio.ByteBuffer;
import java.util.HashMap;

import ru.p5277.cip.bus5277.enums.E5277_PM;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

/** Stand-in for the host's bus device base. */
public abstract class Bus5277DeviceInstance {

    protected String version;
    protected Bus5277Iface iface;
    protected int addr;
    private final LogHandler logHandler;
    private final byte dataSize;

    public Bus5277DeviceInstance(LogHandler _log, DeviceStorage _storage, long _timeDelta, byte _dataSize) {
        this.logHandler = _log;
        this.dataSize = _dataSize;
    }

    public void connect(Bus5277Iface _iface, int _addr) {
        this.iface = _iface;
        this.addr = _addr;
    }

    protected abstract void dataParser(long _uptime, byte[] _data, HashMap<Integer, Object> _measures,
            boolean _isEvent);

    public abstract EProcResult exec(ECommandType _command, int _channelNum, byte[] _param);

    protected abstract EProcResult inquireRs485(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events);

    public abstract EProcResult getConfiguration(HashMap<Integer, ConfigurationRecord> _records,
            boolean _uidAddressing, ELang _lang);

    public abstract EProcResult setConfiguration(HashMap<Integer, ConfigurationRecord> _records,
            boolean _uidAddressing, ELang _lang);

    public abstract EProcResult discovery(HashMap<Integer, ConfigurationRecord> _records,
            boolean _uidAddressing, ELang _lang);

    public EProcResult inquire(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events) {
        var respB5p = iface.communicate(new Bus5277Packet(EFunc.DATA, this.addr), 4 + dataSize, 20L, false);
        if (EResp.OK == respB5p.getResp()) {
            var body = respB5p.getBody();
            long now = System.currentTimeMillis();
            dataParser(now, body.getPart(dataSize), _measures, false);
            for (int n = 0; dataSize <= body.getRemaining(); n++) {
                var measures = new HashMap<Integer, Object>();
                dataParser(now, body.getPart(dataSize), measures, true);
                _events.put(n, new Event(now, measures));
            }
            inquireRs485(_measures, _events);
        }
        return result(respB5p);
    }

    protected EProcResult exec(ECommandType _command, int _channelNum, byte[] _param, int _channels,
            ECommandType[] _commands) {
        if ((1 > _channelNum) || (_channels < _channelNum)) {
            return EProcResult.UNSUPPORTED;
        }
        var body = ByteBuffer.allocate(2 + _param.length).put((byte) _channelNum)
                .put((byte) _command.ordinal()).put(_param).array();
        return result(iface.communicate(new Bus5277Packet(EFunc.COMMAND, this.addr,
                new BodyRaw(body, 0, body.length)), 4, 20L, false));
    }

    protected void eportParser(E5277_PM _pm, EMeasureType _type, BodyRaw _body, HashMap<Integer, Object> _measures) {
        boolean ds18b20 = (E5277_PM.PM_DS18B20 == _pm) || (E5277_PM.PM_DS18B20X2 == _pm);
        var type = (null != _type) ? _type : (ds18b20 ? EMeasureType.TEMPERATURE : EMeasureType.DI);
        int count = (E5277_PM.PM_DS18B20X2 == _pm) ? 2 : ((E5277_PM.PM_NONE == _pm) ? 0 : 1);
        for (int n = 1; n <= count; n++) {
            _measures.put((n << 24) | type.getId(), ds18b20 ? ByteBuffer.wrap(_body.getPart(2)).getShort() / 16.0
                    : 0 != _body.getByte());
        }
    }

    protected EProcResult discovery1w(HashMap<Integer, ConfigurationRecord> _records, boolean _uidAddressing,
            ELang _lang) {
        var respB5p = iface.communicate(new Bus5277Packet(EFunc.SEARCH_1W, this.addr), 4, 1000L, false);
        var body = respB5p.getBody();
        for (int i = 0; 8 <= body.getRemaining(); i++) {
            _records.put(i, new TextfieldCR(i, "1-Wire " + (i + 1), Utils.printHexBinary(body.getPart(8)), null));
        }
        return result(respB5p);
    }

    protected void log(ELogType _type, Exception _ex) {
        logHandler.log(_type, version + ": " + _ex);
    }

    private static EProcResult result(Bus5277Packet _resp) {
        return (EResp.OK == _resp.getResp()) ? EProcResult.OK
                : ((EResp.NO_ANSWER == _resp.getResp()) ? EProcResult.TIMEOUT : EProcResult.INVALID_DATA);
    }
}
