/*
 * Holds one resource record that can be decoded by Gson or by kotlinx.serialization, with key
 * names declared for both. The raw type, content type and verb strings stay private. They are read
 * through computed properties that map them to enums and fall back to defaults for null or unknown
 * values. resolveNavigationPath combines the self link with those enums to choose where the
 * resource opens.
 */
package co.zenrivel.zenrivel.models

import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Note: The getter for type is `type` and getter for contentType returns `contentType` as well.
@Serializable
data class ResourceDto(
	@SerializedName("id")
	var id: Int,

	@SerializedName("type")
	@SerialName("type")
	private val _type: String?,

	@SerializedName("content_type")
	@SerialName("content_type")
	private var _contentType: String?,

	@SerializedName("title")
	var title: String,

	@SerializedName("source")
	var source: String? = null,

	@SerializedName("verb")
	@SerialName("verb")
	private val _verb: String?,

	@SerializedName("duration")
	val duration: Int? = null,

	@SerializedName("skills")
	var skills: List<Skill>? = emptyList(),

	@SerializedName("content")
	var content: String? = null,

    @SerializedName("description")
    val description: String? = null,

	@SerializedName("image_url")
	@SerialName("image_url")
	val imageUrl: String? = null,

	@SerializedName("url")
	val url: String?,

	@SerializedName("type_attributes")
	@SerialName("type_attributes")
	val typeAttributes: TypeAttributes? = null,

	@SerializedName("audio_embed_url")
	@SerialName("audio_embed_url")
	val audioEmbedUrl: String? = null,

	@SerializedName("links")
	var links: Links? = null
) : java.io.Serializable {

	/**
	 * A null or unmatched _contentType yields LEARNING, and each read scans the entries again.
	 */
	val contentType: ResourceContentType
		get() = ResourceContentType.entries.firstOrNull { it.dtoName == _contentType }
			?: ResourceContentType.LEARNING

	/**
	 * A null or unknown _type becomes LINK, which resolveNavigationPath sends to the external
	 * browser.
	 */
	val type: ResourceType
		get() = ResourceType.entries.firstOrNull { it.dtoName == _type } ?: ResourceType.LINK

	val verb: ResourceVerb
		get() = ResourceVerb.fromDtoName(_verb)

	val selfUrl: String?
		get() = links?.self?.href

	/**
	 * This is false whenever typeAttributes is null, and the comparison is exact and
	 * case-sensitive.
	 */
	val isRichCard: Boolean
		get() = typeAttributes?.cardVariant == "rich"

    fun hasSkills(): Boolean = !this.skills.isNullOrEmpty()

	fun resolveNavigationPath(): NavigationPath? {
		val selfUrl = selfUrl
		val errorLogger = ErrorLogger()
		// A missing self link is logged and returns null instead of throwing, so callers must
		// handle null.
		if (selfUrl == null) {
			val exception = UnexpectedNullObjectException("Resource selfUrl not present")
			// drop the top stack frame
			exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)

			errorLogger.logException("Resource selfUrl not present", exception, false)
			return null
		}

		// Only CONTENT resources or ASSESSMENT content open in the in-app web view, which also
		// receives the id. For example, a LINK resource with LEARNING content goes to the external
		// browser.
		return if (type == ResourceType.CONTENT || contentType == ResourceContentType.ASSESSMENT)
			NavigationPath.ResourceWebViewPath(url = selfUrl, resourceId = id)
		else NavigationPath.ExternalWebBrowserPath(selfUrl)
	}
}
