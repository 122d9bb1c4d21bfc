/*
 * Describes an outgoing HTTP request through getters only, so implementations expose their request
 * data without any mutating methods. DefaultImpls holds fallback values that implementations can
 * delegate to when they have nothing of their own.
 */
package request;

import attributes.CallAttributes;

import http.RequestBody;
import http.RequestMethod;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;

import marker.ApiMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ApiMarker
public interface HttpRequest {
   @NotNull
   String getUrl();

   @NotNull
   RequestMethod getMethod();

   @NotNull
   Map<String, String> getHeaders();

   @NotNull
   List<String> getPathSegments();

   @NotNull
   RequestBody getBody();

   @Nullable
   JsonElement getJsonBody();

   @NotNull
   CallAttributes getCallAttributes();

   public static final class DefaultImpls {
      /**
       * The default is no JSON body, so getJsonBody may return null and callers must check for it.
       * The plain body defaults to RequestBody's empty value, and the attributes default to the
       * CallAttributes.Default singleton.
       */
      @Nullable
      public static JsonElement defaultJsonBody(@NotNull HttpRequest $this) {
         return null;
      }

      @NotNull
      public static RequestBody defaultBody(@NotNull HttpRequest $this) {
         return RequestBody.Companion.getEmpty();
      }

      @NotNull
      public static CallAttributes defaultCallAttributes(@NotNull HttpRequest $this) {
         return CallAttributes.Default.INSTANCE;
      }
   }
}
