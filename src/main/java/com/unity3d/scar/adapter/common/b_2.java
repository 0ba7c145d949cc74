/*
 * Builds error objects for ad operations: each static factory pairs a GMAEvent with a message and
 * extra failure data, usually the placement id, the game id and the message, and hands them to the
 * k_2 constructor. Errors from this class report the domain "GMA".
 */
package com.unity3d.scar.adapter.common;

public class b_2 extends k_2 {
    public b_2(GMAEvent event, Object... otherFailureData) {
        super(event, null, otherFailureData);
    }

    public b_2(GMAEvent event, String message, Object... otherFailureData) {
        super(event, message, otherFailureData);
    }

    public static b_2 a(vk.AdRequest request) {
        // With placement id p1 the message becomes "Cannot show ad that is not loaded for
        // placement p1".
        String message = String.format("Cannot show ad that is not loaded for placement %s", request.getPlacementId());
        return new b_2(GMAEvent.AD_NOT_LOADED_ERROR, message, request.getPlacementId(), request.getGameId(), message);
    }

    public static b_2 b(String message) {
        // The empty array means no extra failure data, unlike e, which carries the message.
        return new b_2(GMAEvent.SCAR_UNSUPPORTED, message, new Object[0]);
    }

    public static b_2 c(vk.AdRequest request, String message) {
        return new b_2(GMAEvent.INTERNAL_LOAD_ERROR, message, request.getPlacementId(), request.getGameId(), message);
    }

    public static b_2 d(vk.AdRequest request, String message) {
        return new b_2(GMAEvent.INTERNAL_SHOW_ERROR, message, request.getPlacementId(), request.getGameId(), message);
    }

    public static b_2 e(String message) {
        return new b_2(GMAEvent.INTERNAL_SIGNALS_ERROR, message, message);
    }

    public static b_2 f(String placementId, String gameId, String message) {
        return new b_2(GMAEvent.NO_AD_ERROR, message, placementId, gameId, message);
    }


    @Override
    public String getDomain() {
        return "GMA";
    }

}
