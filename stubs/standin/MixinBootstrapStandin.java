// Stand-in for Fabric Loader's Mixin service bootstrap: names the stand-in service to Mixin.
package standin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public final class MixinBootstrapStandin implements IMixinServiceBootstrap {

    @Override
    public String getName() {
        return "standin";
    }

    @Override
    public String getServiceClassName() {
        return "standin.MixinServiceStandin";
    }

    @Override
    public void bootstrap() {
        // Nothing to prepare: the service needs no launcher of its own.
    }
}
