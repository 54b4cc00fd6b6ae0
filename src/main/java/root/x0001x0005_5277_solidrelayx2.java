/*
 * Driver for a two-channel relay device on a 5277 bus, built on Bus5277DeviceInstance. Polled and
 * event payloads are decoded into measure maps, where the channel number sits in the high byte of
 * each key. Commands go to the base exec with a fixed set of allowed types. Configuration is read
 * and written through iface.communicate request and response exchanges: records 0 to 6 built by
 * getConfiguration are read back by the same keys in setConfiguration, so the two methods must
 * change together.
 */
package root;

import c5277_configuration.ChoiceboxCR;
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

import ru.p5277.cip.bus5277.BodyInfo;
import ru.p5277.cip.bus5277.BodyRaw;
import ru.p5277.cip.bus5277.BodySettingsRead;
import ru.p5277.cip.bus5277.BodySettingsWrite;
import ru.p5277.cip.bus5277.Bus5277DeviceInstance;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.E5277_PM;
import ru.p5277.cip.bus5277.enums.E5277_RBT;
import ru.p5277.cip.bus5277.enums.E5277_RCM;
import ru.p5277.cip.bus5277.enums.E5277_RSM;
import ru.p5277.cip.bus5277.enums.ECRName;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class x0001x0005_5277_solidrelayx2 extends Bus5277DeviceInstance {

    public x0001x0005_5277_solidrelayx2(LogHandler _log, DeviceStorage _storage, long _timeDelta) {
        super(_log, _storage, _timeDelta, (byte) 7);
        this.version = "0.2";
    }

    @Override
    protected void dataParser(long _uptime, byte[] _data, HashMap<Integer, Object> _measures, boolean _isEvent) {
        // BodyRaw reads are sequential, so the order of getByte calls below fixes the payload
        // layout.
        BodyRaw body = new BodyRaw(_data, 0, _data.length);
        if (!_isEvent) {
            // the first byte is not used
            body.getByte();
            // Bit 0 of this bitmask gives channel 1 and bit 1 gives channel 2; for example, ports
            // = 2 yields channel 1 false and channel 2 true.
            int ports = body.getByte();
            E5277_PM pm = E5277_PM.fromInt(body.getByte());
            // channel number goes into the high byte of the measure key
            _measures.put(0x1000000 | EMeasureType.CNTR_PORT.getId(), (ports & 1) != 0);
            _measures.put(0x2000000 | EMeasureType.CNTR_PORT.getId(), (ports & 2) != 0);
            // For polled data no measure type is passed, and eportParser reads whatever follows
            // the three bytes already consumed.
            eportParser(pm, null, body, _measures);
        } else {
            // An event payload starts with the port mode, and its next byte plus 100 is looked up
            // as the EMeasureType id, so a byte of 3 selects id 103.
            E5277_PM pm = E5277_PM.fromInt(body.getByte());
            eportParser(pm, EMeasureType.fromInt(body.getByte() + 100), body, _measures);
        }
    }

    @Override
    public EProcResult exec(ECommandType _command, int _channelNum, byte[] _param) {
        // Only these four command types are passed to the base exec as allowed for this device.
        return exec(_command, _channelNum, _param, 2,
                new ECommandType[]{ECommandType.TURN_OFF,
                    ECommandType.TURN_ON, ECommandType.SWITCH, ECommandType.SET_TIMER});
    }

    @Override
    protected EProcResult inquireRs485(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events) {
        // Returns without any bus traffic.
        return EProcResult.UNSUPPORTED;
    }

    @Override
    public EProcResult getConfiguration(HashMap<Integer, ConfigurationRecord> _records,
            boolean _uidAddressing, ELang _lang) {
        // Starting at INVALID_DATA means any reply other than OK or NO_ANSWER ends with that
        // result.
        EProcResult result = EProcResult.INVALID_DATA;
        try {
            // The INFO reply supplies the bus address shown in record 0, and it must succeed
            // before the settings are read.
            Bus5277Packet respB5p = iface.communicate(
                    new Bus5277Packet(EFunc.INFO, this.addr), 36, 20L, false);
            if (EResp.OK == respB5p.getResp()) {
                BodyInfo bi = new BodyInfo(respB5p.getBody().getData(), 0);
                // Reads 20 settings bytes from offset 0, made of four mode bytes followed by two
                // 8-byte blocks, for 4 + 8 + 8 = 20.
                respB5p = iface.communicate(
                        new Bus5277Packet(EFunc.SETTINGS_READ, this.addr, new BodySettingsRead(0, (byte) 20)),
                        24, 20L, false);
                if (EResp.OK == respB5p.getResp()) {
                    BodyRaw br = respB5p.getBody();
                    // The three mode ids are masked to 0..7, while the port mode keeps the full
                    // unsigned byte range 0..255.
                    int rcmId = br.getByte() & 7;
                    int rbtId = br.getByte() & 7;
                    int rsmId = br.getByte() & 7;
                    int pmId = br.getByte() & 0xFF;
                    byte[] ram1 = br.getPart(8);
                    byte[] ram2 = br.getPart(8);
                    // The port-mode choice box offers only these six modes.
                    HashMap<Integer, String> epms = new HashMap<>();
                    epms.put(E5277_PM.PM_NONE.getId(), E5277_PM.PM_NONE.getText(_lang));
                    epms.put(E5277_PM.PM_DI.getId(), E5277_PM.PM_DI.getText(_lang));
                    epms.put(E5277_PM.PM_DIH.getId(), E5277_PM.PM_DIH.getText(_lang));
                    epms.put(E5277_PM.PM_BUTTON.getId(), E5277_PM.PM_BUTTON.getText(_lang));
                    epms.put(E5277_PM.PM_DS18B20.getId(), E5277_PM.PM_DS18B20.getText(_lang));
                    epms.put(E5277_PM.PM_DS18B20X2.getId(), E5277_PM.PM_DS18B20X2.getText(_lang));
                    _records.put(0, new TextfieldCR(0, ECRName.ADDRESS.getText(_lang),
                            Integer.toString(bi.getBusAddr()), "\\d"));
                    _records.put(1, new ChoiceboxCR(1, ECRName.CONTROL_MODE.getText(_lang),
                            Integer.toString(rcmId), E5277_RCM.fill(_lang)));
                    _records.put(2, new ChoiceboxCR(2, ECRName.BUTTONS_TYPE.getText(_lang),
                            Integer.toString(rbtId), E5277_RBT.fill(_lang)));
                    _records.put(3, new ChoiceboxCR(3, ECRName.START_MODE.getText(_lang),
                            Integer.toString(rsmId), E5277_RSM.fill(_lang)));
                    _records.put(4, new ChoiceboxCR(4, ECRName.EPORT_MODE.getText(_lang),
                            Integer.toString(pmId), epms));
                    // The pattern requires 16 hex characters, which is 8 bytes and matches the
                    // length check in setConfiguration.
                    _records.put(5, new TextfieldCR(5, ECRName.DS18B20_RAM + "1",
                            Utils.printHexBinary(ram1), "^([0-9]|[a-f]|[A-F]){16}\\b"));
                    _records.put(6, new TextfieldCR(6, ECRName.DS18B20_RAM + "2",
                            Utils.printHexBinary(ram2), "^([0-9]|[a-f]|[A-F]){16}\\b"));
                    result = EProcResult.OK;
                } else if (EResp.NO_ANSWER == respB5p.getResp()) {
                    result = EProcResult.TIMEOUT;
                }
            } else if (EResp.NO_ANSWER == respB5p.getResp()) {
                result = EProcResult.TIMEOUT;
            }
        } catch (Exception ex) {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }

    @Override
    public EProcResult setConfiguration(HashMap<Integer, ConfigurationRecord> _records,
            boolean _uidAddressing, ELang _lang) {
        EProcResult result = EProcResult.INVALID_DATA;
        try {
            // A missing record or a non-numeric value throws and ends in the catch, so the result
            // is FAULT.
            int newAddr = Integer.parseInt(_records.get(0).getValue());
            if (newAddr != this.addr) {
                result = EProcResult.INVALID_DATA;
                BodyRaw body = new BodyRaw(new byte[]{(byte) newAddr}, 0, 1);
                // The address change is addressed to the current addr and is sent before any
                // settings are written.
                Bus5277Packet respB5p = iface.communicate(
                        new Bus5277Packet(EFunc.ADDR_SET, this.addr, body), 4,
                        20L, false);
                // On a timeout or a rejected address change the method returns early, and the
                // settings are not written.
                if (EResp.NO_ANSWER == respB5p.getResp()) {
                    return EProcResult.TIMEOUT;
                }
                if (EResp.OK != respB5p.getResp()) {
                    return result;
                }
            }
            // The buffer layout mirrors the read in getConfiguration: control mode, buttons type,
            // start mode, port mode, RAM block 1, RAM block 2. Each int is cast to a byte, so 300
            // would be stored as 44.
            ByteBuffer bb = ByteBuffer.allocate(20);
            bb.put((byte) Integer.parseInt(_records.get(1).getValue()));
            bb.put((byte) Integer.parseInt(_records.get(2).getValue()));
            bb.put((byte) Integer.parseInt(_records.get(3).getValue()));
            bb.put((byte) Integer.parseInt(_records.get(4).getValue()));
            byte[] ram1 = Utils.parseHexBinary(_records.get(5).getValue());
            byte[] ram2 = Utils.parseHexBinary(_records.get(6).getValue());
            // Both blocks must decode to exactly 8 bytes; otherwise nothing is written and
            // INVALID_DATA is returned.
            if ((8 != ram1.length) || (8 != ram2.length)) {
                result = EProcResult.INVALID_DATA;
            }
            else {
                bb.put(ram1);
                bb.put(ram2);

                // After 4 + 8 + 8 bytes the buffer is full, so bb.array() is the whole 20-byte
                // block, written at offset 0.
                Bus5277Packet respB5p = iface.communicate(
                    new Bus5277Packet(EFunc.SETTINGS_WRITE, this.addr, new BodySettingsWrite(0, bb.array())),
                        4, 20L, false);
                if (EResp.OK == respB5p.getResp()) {
                    result = EProcResult.OK;
                } else if (EResp.NO_ANSWER == respB5p.getResp()) {
                    result = EProcResult.TIMEOUT;
                }
            }
        } catch (Exception ex) {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }

    @Override
    public EProcResult discovery(HashMap<Integer, ConfigurationRecord> _records,
            boolean _uidAddressing, ELang _lang) {
        // Discovery uses the base class's discovery1w, with all arguments passed through
        // unchanged.
        return discovery1w(_records, _uidAddressing, _lang);
    }
}
