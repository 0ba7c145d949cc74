/*
 * Groups object identifier constants under one root arc. Each SEC_ARC_n is built by appending ".n"
 * to the string form of SEC_ROOT, so it depends on ObjectIdentifier's toString giving the dotted
 * form. SEC_ROOT itself is built from a literal. The two SEC_SHARED constants are taken from
 * StandardIdentifiers, so their values are set there.
 */
package crypto.oid;

import standards.StandardIdentifiers;

import identifiers.ObjectIdentifier;

public interface SecIdentifiers {

    /**
     * Interface fields are implicitly public static final and initialised in declaration order, so
     * SEC_ROOT must stay above every constant that uses it; a forward reference would not compile.
     */
    ObjectIdentifier SEC_ROOT = new ObjectIdentifier("1.3.132.0");


    ObjectIdentifier SEC_ARC_1 = new ObjectIdentifier(SEC_ROOT + ".1");
    ObjectIdentifier SEC_ARC_2 = new ObjectIdentifier(SEC_ROOT + ".2");
    ObjectIdentifier SEC_ARC_3 = new ObjectIdentifier(SEC_ROOT + ".3");
    ObjectIdentifier SEC_ARC_4 = new ObjectIdentifier(SEC_ROOT + ".4");
    ObjectIdentifier SEC_ARC_5 = new ObjectIdentifier(SEC_ROOT + ".5");
    ObjectIdentifier SEC_ARC_6 = new ObjectIdentifier(SEC_ROOT + ".6");
    ObjectIdentifier SEC_ARC_7 = new ObjectIdentifier(SEC_ROOT + ".7");
    ObjectIdentifier SEC_ARC_8 = new ObjectIdentifier(SEC_ROOT + ".8");
    ObjectIdentifier SEC_ARC_9 = new ObjectIdentifier(SEC_ROOT + ".9");
    ObjectIdentifier SEC_ARC_10 = new ObjectIdentifier(SEC_ROOT + ".10");
    ObjectIdentifier SEC_ARC_15 = new ObjectIdentifier(SEC_ROOT + ".15");
    ObjectIdentifier SEC_ARC_16 = new ObjectIdentifier(SEC_ROOT + ".16");
    ObjectIdentifier SEC_ARC_17 = new ObjectIdentifier(SEC_ROOT + ".17");
    ObjectIdentifier SEC_ARC_22 = new ObjectIdentifier(SEC_ROOT + ".22");
    ObjectIdentifier SEC_ARC_23 = new ObjectIdentifier(SEC_ROOT + ".23");
    ObjectIdentifier SEC_ARC_24 = new ObjectIdentifier(SEC_ROOT + ".24");
    ObjectIdentifier SEC_ARC_25 = new ObjectIdentifier(SEC_ROOT + ".25");
    ObjectIdentifier SEC_ARC_26 = new ObjectIdentifier(SEC_ROOT + ".26");
    ObjectIdentifier SEC_ARC_27 = new ObjectIdentifier(SEC_ROOT + ".27");
    ObjectIdentifier SEC_ARC_28 = new ObjectIdentifier(SEC_ROOT + ".28");
    ObjectIdentifier SEC_ARC_29 = new ObjectIdentifier(SEC_ROOT + ".29");
    ObjectIdentifier SEC_ARC_30 = new ObjectIdentifier(SEC_ROOT + ".30");
    ObjectIdentifier SEC_ARC_31 = new ObjectIdentifier(SEC_ROOT + ".31");
    ObjectIdentifier SEC_ARC_32 = new ObjectIdentifier(SEC_ROOT + ".32");
    ObjectIdentifier SEC_ARC_33 = new ObjectIdentifier(SEC_ROOT + ".33");
    ObjectIdentifier SEC_ARC_34 = new ObjectIdentifier(SEC_ROOT + ".34");
    ObjectIdentifier SEC_ARC_35 = new ObjectIdentifier(SEC_ROOT + ".35");
    ObjectIdentifier SEC_ARC_36 = new ObjectIdentifier(SEC_ROOT + ".36");
    ObjectIdentifier SEC_ARC_37 = new ObjectIdentifier(SEC_ROOT + ".37");
    ObjectIdentifier SEC_ARC_38 = new ObjectIdentifier(SEC_ROOT + ".38");
    ObjectIdentifier SEC_ARC_39 = new ObjectIdentifier(SEC_ROOT + ".39");

    /**
     * These read the StandardIdentifiers fields when this interface is initialised and hold
     * references to those same objects.
     */
    ObjectIdentifier SEC_SHARED_FIRST = StandardIdentifiers.firstShared;
    ObjectIdentifier SEC_SHARED_SECOND = StandardIdentifiers.secondShared;


}
