package melnotro.webmessage

/**
 * Loads the home page's web messages into the repository.
 */
class RequestHomeWebMessagesUseCase(private val webMessageRepository: WebMessageRepository) {
    suspend operator fun invoke() {
        webMessageRepository.requestHomeMessages()
    }
}
