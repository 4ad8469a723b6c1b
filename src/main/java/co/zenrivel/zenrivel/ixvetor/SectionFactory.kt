/*
 * Creates the data source for one section each time it is invoked. Type 0 builds a history
 * TimelineArtifactPageable and type 1 an inbox one, both keyed by the current user's id and backed
 * by the repository's API and artifact DAO. Any other type returns the conversations request's c
 * applied to IxveTorMapper.valueMapper.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.TimelineArtifactPageable
import functions.NoArgFunction

class SectionFactory(
    private val repository: IxveTorRepository,
    private val type: Int
) : NoArgFunction<Any> {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val accountId = repository.dataRepository.getCurrentUserBlocking().id
                // The same account id is used for both of the first two constructor arguments.
                TimelineArtifactPageable(
                    accountId,
                    accountId,
                    IxveTorRepository.Section.HISTORY,
                    repository.ixveTorApi,
                    repository.timelineArtifactDao
                )
            }

            1 -> {
                val accountId = repository.dataRepository.getCurrentUserBlocking().id
                TimelineArtifactPageable(
                    accountId,
                    accountId,
                    IxveTorRepository.Section.INBOX,
                    repository.ixveTorApi,
                    repository.timelineArtifactDao
                )
            }

            else -> {
                // Unlike the two timeline branches, this branch does not look up the current user.
                repository.ixveTorApi.getConversations().c(
                    IxveTorMapper.valueMapper
                )
            }
        }
    }
}
