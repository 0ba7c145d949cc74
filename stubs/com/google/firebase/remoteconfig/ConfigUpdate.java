// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (firebase-config), which is not
// served: what a real-time update hands its listener; with no backend none comes.
package com.google.firebase.remoteconfig;

public final class ConfigUpdate {
}
