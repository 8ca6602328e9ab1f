/*
 * Acts on a Task2 according to mode: 0 enables it, 1 disables it, and any other value forcibly
 * shuts down the RpcChannel held as its owner by releasing resources, shutting down subchannels
 * and then trying to terminate.
 */
package unnamed;

public final class ChannelTask implements Runnable {
    public final int mode;
    public final Task2 target;

    public ChannelTask(Task2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Task2 target = this.target;
        switch (mode) {
            case 0:
                target.setEnabled(true);
                return;
            case 1:
                target.setEnabled(false);
                return;
            default:
                RpcChannel channel = (RpcChannel) target.owner;
                // The forced path needs an earlier shutdown; checkState fails if the channel's
                // shutdown flag is not set.
                Checks.checkState(channel.shutdown.get(), "Channel must have been shut down");
                channel.shutdownNowCalled = true;
                channel.releaseResources(false);
                RpcChannel.shutdownSubchannels(channel);
                RpcChannel.tryTerminate(channel);
                return;
        }
    }
}
