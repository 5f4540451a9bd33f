/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

public enum EnumComponentType {
    T_Chat, T_AUDIO, T_VIDEO, T_SHARE
}
