/*
 * Runs one of two transport callbacks against the ConnectionManager in payload.owner, chosen by
 * mode. Mode 0 handles a transport that has become ready. Any other mode removes the transport
 * from the manager's set. Both paths read and write the manager's shutdownReason,
 * pendingTransport, activeTransport, transports and state fields directly.
 */
package unnamed;

public final class TransportTask implements Runnable {
   public final int mode;
   public final TransportHandle payload;

   public TransportTask(TransportHandle payload, int mode) {
      this.mode = mode;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      // If the manager was shut down in the meantime, the new transport is shut down with the same
      // reason. Otherwise only the transport that is still pending becomes active and moves the
      // state to READY, so a stale transport is ignored.
      case 0:
         ((ConnectionManager)this.payload.owner).reconnectPolicy = null;
         if (((ConnectionManager)this.payload.owner).shutdownReason != null) {
            Checks.checkState(((ConnectionManager)this.payload.owner).activeTransport == null, "Unexpected non-null activeTransport");
            ((ConnectionTransport)this.payload.transport).shutdown(((ConnectionManager)this.payload.owner).shutdownReason);
         } else if (((ConnectionManager)this.payload.owner).pendingTransport == (ConnectionTransport)this.payload.transport) {
            ((ConnectionManager)this.payload.owner).activeTransport = (ConnectionTransport)this.payload.transport;
            ((ConnectionManager)this.payload.owner).pendingTransport = null;
            ConnectionManager.moveToState((ConnectionManager)this.payload.owner, ChannelState.READY);
         }
         break;
      // Once the manager is SHUTDOWN and its last transport is gone, a ConnectionTask in mode 2
      // runs on the manager's executor.
      default:
         ((ConnectionManager)this.payload.owner).transports.remove((ConnectionTransport)this.payload.transport);
         if (((ConnectionManager)this.payload.owner).stateInfo.state == ChannelState.SHUTDOWN && ((ConnectionManager)this.payload.owner).transports.isEmpty()) {
            ((ConnectionManager)this.payload.owner).executor.execute(new ConnectionTask((ConnectionManager)this.payload.owner, 2));
         }
      }

   }
}
