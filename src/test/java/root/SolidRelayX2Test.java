/*
 * Runs the relay driver against RelayBus: each test sets bus arrays, calls the driver and compares
 * results and filled maps with exact strings.
 */
package root;

import static org.junit.Assert.assertEquals;

import c5277_configuration.ConfigurationRecord;

import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.events.Event;

import host.RelayBus;

import java.util.HashMap;

import org.junit.Test;

public class SolidRelayX2Test {

    private final RelayBus bus = new RelayBus();
    private final x0001x0005_5277_solidrelayx2 driver = new x0001x0005_5277_solidrelayx2(null, null, 0);
    private final HashMap<Integer, ConfigurationRecord> records = new HashMap<>();

    {
        // The bus answers only its addr, 1 by default.
        driver.connect(bus, 1);
    }

    @Test
    public void pollReadsSwitchedChannelsPortAndEvents() {
        var measures = new HashMap<Integer, Object>();
        var events = new HashMap<Integer, Event>();
        bus.settings[3] = 5;
        // Byte 1 carries channel bits, the bus writes settings[3] = 5 into byte 2, and bytes 3-6
        // give 0x0150 / 16 = 21.0 and 0xFFF8 / 16 = -0.5.
        bus.data = new byte[]{0, 0, 0, 1, 80, -1, -8, 1, 2, 1, 0, 0, 0, 0};
        // On the bus this toggles bit 1 << 1 of data[1], so channel 2 reads true.
        driver.exec(ECommandType.SWITCH, 2, new byte[0]);
        // Concatenation runs left to right, so inquire fills the maps before the next assertion
        // reads them.
        assertEquals("UNSUPPORTED OK UNSUPPORTED", driver.exec(ECommandType.SWITCH, 3, new byte[0]) + " "
                + driver.inquire(measures, events) + " " + driver.inquireRs485(measures, events));
        assertEquals("{16777217=false, 33554433=true, 16777318=21.0, 33554534=-0.5} {16777318=true}",
                measures + " " + events.get(0).measures());
    }

    @Test
    public void configurationIsReadAndWritten() {
        driver.getConfiguration(records, false, ELang.EN);
        records.get(0).setValue("9");
        records.get(4).setValue("4");
        records.get(6).setValue("28FF010203040506");
        driver.setConfiguration(records, false, ELang.EN);
        assertEquals("OK ADDRESS = 9 EPORT_MODE = 4 DS18B20_RAM1 = 0000000000000000 DS18B20_RAM2 = 28FF010203040506",
                driver.getConfiguration(records, false, ELang.EN) + " " + records.get(0) + " " + records.get(4) + " "
                + records.get(5) + " " + records.get(6));
        records.get(5).setValue("28FF");
        assertEquals("INVALID_DATA", "" + driver.setConfiguration(records, false, ELang.EN));
        // The bus now answers only address 9, so TIMEOUT shows the driver still sends to 1.
        bus.addr = 9;
        assertEquals("TIMEOUT", "" + driver.getConfiguration(records, false, ELang.EN));
    }

    @Test
    public void discoveryListsTheOneWireDevices() {
        // Sixteen bytes split into two 8-byte records.
        bus.oneWire = new byte[16];
        driver.discovery(records, false, ELang.EN);
        assertEquals("[1-Wire 1 = 0000000000000000, 1-Wire 2 = 0000000000000000]", "" + records.values());
    }
}
