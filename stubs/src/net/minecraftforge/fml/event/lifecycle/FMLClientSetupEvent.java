// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: client setup, with work queued for the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLClientSetupEvent {
    public final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing, unlike Forge's CompletableFuture.
     */
    public void enqueueWork(Runnable task) {
        work.add(task);
    }
}
