/*
 * Supplies the fixed set of server locations shown in the picker, plus a helper that returns one
 * random element of a string array. getServers builds a new list on every call, and its order
 * decides the picker's row order and the default shown at index 0.
 */
package com.daldazo.freeusavpn;

import com.daldazo.freeusavpn.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ServerList {
    /**
     * Returns array[i] for a uniform i from 0 to length - 1; for a three-element array nextInt(3)
     * gives 0, 1 or 2. An empty array makes nextInt throw IllegalArgumentException.
     */
    public static String pickRandom(String[] array) {

        return array[new Random().nextInt(array.length)];
    }


    public static List<Location> getServers() {
        List<Location> servers = new ArrayList<>();
        servers.add(new Location("U.S.A I", new String[]{"usaohio.ovpn"},
                R.drawable.ic_united_states_of_america, false));
        servers.add(new Location("Canada", new String[]{"canada.ovpn"},
                R.drawable.ic_canada, false));
        servers.add(new Location("Singapore", new String[]{"singapore.ovpn"},
                R.drawable.ic_singapore, false));
        servers.add(new Location("U.S.A II", new String[]{"usaohio.ovpn"},
                R.drawable.ic_philippines, false));
        servers.add(new Location("France", new String[]{"paris.ovpn"},
                R.drawable.ic_france, false));
        servers.add(new Location("India", new String[]{"india.ovpn"},
                R.drawable.ic_india, false));
        servers.add(new Location("South Korea", new String[]{"seoul.ovpn"},
                R.drawable.ic_south_korea, false));
        servers.add(new Location("Japan", new String[]{"japan.ovpn"},
                R.drawable.ic_japan, false));
        servers.add(new Location("Ireland", new String[]{"ireland.ovpn"},
                R.drawable.ic_ireland, false));
        servers.add(new Location("Australia", new String[]{"sydney.ovpn"},
                R.drawable.ic_australia, false));
        servers.add(new Location("England", new String[]{"london.ovpn"},
                R.drawable.ic_united_kingdom, false));
        servers.add(new Location("Germany", new String[]{"germany.ovpn"},
                R.drawable.ic_germany, false));


        return servers;
    }
}
