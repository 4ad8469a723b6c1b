/*
 * Zero-argument supplier that, on each call, builds one RxJava stream of user data from
 * UserRepository. Kind 0 fetches the current user, kind 1 the unread message count, and any other
 * kind gives a Room-backed Flowable of the stored user. Each result passes through a
 * ResponseMappers function before it reaches subscribers.
 */
package co.zenrivel.zenrivel.repositories;

import androidx.room.rxjava3.RxRoom;

import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback;
import co.zenrivel.zenrivel.repositories.persistence.UserDao;

import app.functions2.Function0;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public final class RepositoryStreamFactory implements Function0 {
    // Selects which user stream is built
    public final int kind;
    public final UserRepository userRepository;

    public RepositoryStreamFactory(UserRepository userRepository, int kind) {
        this.kind = kind;
        this.userRepository = userRepository;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    UserRepository repository = this.userRepository;
                    Single userSingle = repository.getUserApi().me(true).map(ResponseMappers.USER);
                    // doOnSuccess runs this consumer with the mapped user before downstream
                    // subscribers receive it.
                    UserUpdateConsumer consumer = new UserUpdateConsumer(repository, 0);
                    return userSingle.doOnSuccess(consumer);
                }
            case 1:
                return this.userRepository.getUserApi().unreadMessageCount().map(ResponseMappers.UNREAD_MESSAGE_INFO);
            default:
                {
                    UserDao userDao = this.userRepository.getUserDao();
                    String[] strArr = {"userentity"};
                    SwitchCallback switchCallback = new SwitchCallback(userDao, 18);
                    // The Flowable queries again through the callback, outside a transaction, each
                    // time the userentity table changes.
                    Flowable flowable = RxRoom.createFlowable(userDao.database, false, strArr, switchCallback);
                    return flowable.map(ResponseMappers.USER_ENTITY);
                }
        }
    }
}
