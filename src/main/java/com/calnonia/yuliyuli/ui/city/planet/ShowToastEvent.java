/*
 * UI event that carries a toast message. Equality and hash depend only on the message, and
 * toString always reports success as false. A null message makes equals and hashCode throw
 * NullPointerException.
 */
package com.calnonia.yuliyuli.ui.city.planet;

public final class ShowToastEvent extends PlanetUiEvent {
    public final String message;

    public ShowToastEvent(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowToastEvent)) {
            return false;
        }
        ShowToastEvent other = (ShowToastEvent) obj;
        Boolean success = Boolean.FALSE;
        return this.message.equals(other.message) && success.equals(success);
    }

    @Override
    public final int hashCode() {
        // Mixes the message hash with the constant hash of Boolean.FALSE, so events with equal
        // messages hash alike.
        return (this.message.hashCode() * 31) + Boolean.FALSE.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowToast(message=" + this.message + ", success=" + Boolean.FALSE + ")";
    }
}
