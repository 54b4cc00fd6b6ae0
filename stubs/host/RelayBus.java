/*
 * Answers from its arrays: a packet for any address but addr gets NO_ANSWER; DATA returns data
 * with byte 2 set from settings[3], then cuts data to 7 bytes so extra blocks appear once; COMMAND
 * sets, clears or toggles a channel bit in data[1]; main runs arguments as driver calls.
 */
package host;

import c5277_configuration.ConfigurationRecord;

import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELang;

import java.util.Arrays;
import java.util.HashMap;

import root.x0001x0005_5277_solidrelayx2;

import ru.p5277.cip.bus5277.BodyRaw;
import ru.p5277.cip.bus5277.Bus5277Iface;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.EResp;

/** Stand-in for the bus with the relay; main is the host. */
public class RelayBus implements Bus5277Iface {

    public int addr = 1;
    public byte[] info = Arrays.copyOf(new byte[]{1}, 32);
    public byte[] settings = new byte[20];
    public byte[] data = new byte[7];
    public byte[] oneWire = new byte[0];

    @Override
    public Bus5277Packet communicate(Bus5277Packet _packet, int _respLength, long _timeout, boolean _broadcast) {
        var body = _packet.getBody();
        var reply = new byte[0];
        if (addr != _packet.getAddr()) {
            return new Bus5277Packet(EResp.NO_ANSWER, new BodyRaw(reply, 0, 0));
        }
        switch (_packet.getFunc()) {
            case INFO -> reply = info;
            case DATA -> {
                reply = data;
                reply[2] = settings[3];
                data = Arrays.copyOf(data, 7);
            }
            case COMMAND -> {
                int bit = 1 << (body.getByte() - 1);
                var command = ECommandType.values()[body.getByte()];
                data[1] = (byte) (ECommandType.TURN_OFF == command ? data[1] & ~bit
                        : ECommandType.SWITCH == command ? data[1] ^ bit : data[1] | bit);
            }
            case SETTINGS_READ -> reply = Arrays.copyOfRange(settings, body.getData()[0],
                    body.getData()[0] + body.getData()[1]);
            case SETTINGS_WRITE -> System.arraycopy(body.getData(), 1, settings, body.getByte(), body.getRemaining());
            case ADDR_SET -> info[0] = body.getByte();
            case SEARCH_1W -> reply = oneWire;
        }
        return new Bus5277Packet(EResp.OK, new BodyRaw(reply, 0, reply.length));
    }

    public static void main(String[] _args) {
        var driver = new x0001x0005_5277_solidrelayx2((_type, _text) -> System.out.println(_type + " " + _text),
                null, 0);
        driver.connect(new RelayBus(), 1);
        var records = new HashMap<Integer, ConfigurationRecord>();
        for (String arg : _args) {
            var parts = arg.split("[=:]");
            var measures = new HashMap<Integer, Object>();
            Object result = switch (arg) {
                case "inquire" -> driver.inquire(measures, new HashMap<>()) + " " + measures;
                case "get" -> driver.getConfiguration(records = new HashMap<>(), false, ELang.EN) + " " + records;
                case "set" -> driver.setConfiguration(records, false, ELang.EN);
                case "discovery" -> driver.discovery(records = new HashMap<>(), false, ELang.EN) + " " + records;
                default -> arg.contains("=") ? records.get(Integer.parseInt(parts[0]))
                        : driver.exec(ECommandType.valueOf(parts[0]), Integer.parseInt(parts[1]), new byte[0]);
            };
            if (result instanceof ConfigurationRecord record) {
                record.setValue(parts[1]);
            }
            System.out.println(arg + ": " + result);
        }
    }
}
