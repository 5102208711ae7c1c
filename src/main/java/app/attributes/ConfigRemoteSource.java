package app.attributes;

import de.solvaren.solvaren.network.models.commons.ModesResponse;
import de.solvaren.solvaren.network.models.commons.PurposesResponse;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import network.api.ApiResult;

/**
 * Thin pass-through. Results come back exactly as the remote data source returns them.
 */
public final class ConfigRemoteSource {
   private final AttributesRemoteDataSource remote;

   public ConfigRemoteSource(AttributesRemoteDataSource remote) {
      Intrinsics.checkNotNullParameter(remote, "remote");
      this.remote = remote;
   }

   /**
    * Kotlin suspend convention: the returned Object is either the result or the suspension marker,
    * and continuation resumes the caller.
    */
   public final Object getModes(Continuation<? super ApiResult<ModesResponse>> continuation) {
      return this.remote.getModes(continuation);
   }

   public final Object getPurposes(Continuation<? super ApiResult<PurposesResponse>> continuation) {
      return this.remote.getPurposes(continuation);
   }
}
