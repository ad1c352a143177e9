/*
 * Reads each server location's configuration through AssetReader, checking that each picked file
 * starts with "client\n", that one France file matches its exact text, and that a missing asset
 * name gives an empty string rather than an exception.
 */
package com.daldazo.freeusavpn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldazo.freeusavpn.ServerList;
import com.daldazo.freeusavpn.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetReaderTest {
    @Test
    public void readsEachLocationsConfigAndNothingForAMissingOne() {
        AssetReader reader = new AssetReader(RuntimeEnvironment.getApplication());
        // pickRandom picks one file per location on each run, so every config file of a location
        // must pass.
        for (Location location : ServerList.getServers()) {
            assertTrue(location.getName(), reader.readAsset(ServerList.pickRandom(location.getConfigFiles())).startsWith("client\n"));
        }
        // Index 4 in the server list is France; the exact-text check must hold for whichever of
        // its files is picked.
        Location france = ServerList.getServers().get(4);
        assertEquals("client\ndev tun\nproto udp\nremote paris.example 1194\n", reader.readAsset(ServerList.pickRandom(france.getConfigFiles())));
        assertEquals("", reader.readAsset("missing.ovpn"));
    }
}
