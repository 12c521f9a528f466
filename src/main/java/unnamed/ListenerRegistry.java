/*
 * Holds ad listeners in one HashSet per event kind, each listener paired with the executor it
 * should run on. The add methods wrap the pair in a new ListenerRef, store it in the matching set,
 * and return the registry so calls can chain. Fourteen sets are declared, and nine of them have an
 * add method here. A plain HashSet gives no locking, so callers that use the registry from several
 * threads need their own synchronization.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    /**
     * Whether adding the same listener and executor twice leaves one entry or two depends on
     * ListenerRef's equals and hashCode.
     */
    public final Set<ListenerRef<AdEventListener>> adEventListeners = new HashSet();
    public final Set<ListenerRef<AppEventListener>> appEventListeners = new HashSet();
    public final Set<ListenerRef<AdErrorListener>> adErrorListeners = new HashSet();
    public final Set<ListenerRef<CustomRenderListener>> customRenderListeners = new HashSet();
    public final Set<ListenerRef<AdFailListener>> adFailListeners = new HashSet();
    public final Set<ListenerRef<AdImpressionListener>> adImpressionListeners = new HashSet();
    public final Set<ListenerRef<AdClickListener>> adClickListeners = new HashSet();
    public final Set<ListenerRef<AdCloseListener>> adCloseListeners = new HashSet();
    public final Set<ListenerRef<AdOpenListener>> adOpenListeners = new HashSet();
    public final Set<ListenerRef<SignalListener>> signalListeners = new HashSet();
    public final Set<ListenerRef<RewardListener>> rewardListeners = new HashSet();
    public final Set<ListenerRef<ValidationListener>> validationListeners = new HashSet();
    public final Set<ListenerRef<com.google.android.gms.internal.ads.g2>> internalListeners = new HashSet();
    public final Set<ListenerRef<zzo>> overlayListeners = new HashSet();
    /**
     * Starts as null, and none of the methods shown here assign it.
     */
    public OverlayHandle overlayHandle;

    /**
     * Chaining example: registry.addAppEventListener(a, e).addAdFailListener(b, e) puts one ref in
     * each of two sets. Neither argument is checked for null here.
     */
    public final ListenerRegistry addAppEventListener(AppEventListener listener, Executor executor) {
        appEventListeners.add(new ListenerRef(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdFailListener(AdFailListener listener, Executor executor) {
        adFailListeners.add(new ListenerRef(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdCloseListener(AdCloseListener listener, Executor executor) {
        adCloseListeners.add(new ListenerRef(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdOpenListener(AdOpenListener listener, Executor executor) {
        adOpenListeners.add(new ListenerRef(listener, executor));
        return this;
    }

    /**
     * Validation listeners get their own set, separate from the reward listeners added next.
     */
    public final ListenerRegistry addValidationListener(ValidationListener listener, Executor executor) {
        validationListeners.add(new ListenerRef(listener, executor));
        return this;
    }

    public final ListenerRegistry addRewardListener(RewardListener listener, Executor executor) {
        rewardListeners.add(new ListenerRef(listener, executor));
        return this;
    }

    public final ListenerRegistry addAdErrorListener(AdErrorListener listener, Executor executor) {
        adErrorListeners.add(new ListenerRef(listener, executor));
        return this;
    }

    public final ListenerRegistry addCustomRenderListener(CustomRenderListener listener, Executor executor) {
        customRenderListeners.add(new ListenerRef(listener, executor));
        return this;
    }

    /**
     * g2 listeners are stored in internalListeners, following the same wrap-and-add pattern as the
     * other adders.
     */
    public final ListenerRegistry addInternalListener(com.google.android.gms.internal.ads.g2 listener, Executor executor) {
        internalListeners.add(new ListenerRef(listener, executor));
        return this;
    }
}
