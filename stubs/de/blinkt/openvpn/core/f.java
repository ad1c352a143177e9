/*
 * Stand-in for the OpenVPN library's application class, which no registry here serves: a plain
 * Application, so that App_MainActivity can extend it. It sets up no VPN tunnel.
 */
package de.blinkt.openvpn.core;

import android.app.Application;

public class f extends Application {
}
