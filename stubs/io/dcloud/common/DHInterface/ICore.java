/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.common.DHInterface;

/** The runtime core; EntryProxy is the one core here, and keeps the apps that SDK starts. */
public interface ICore {
    void addApp(IApp app);

    interface ICoreStatusListener {
        void onCoreReady(ICore coreHandler);

        void onCoreInitEnd(ICore coreHandler);

        boolean onCoreStop();
    }
}
