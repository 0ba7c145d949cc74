// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// the app's callers: the unit of a pattern's values (carrier cycles).
package com.obd.infrared.patterns;

public enum PatternType {
    Cycles
}
