package app.database.dao;

import com.galveren.app.core.database.entity.UserEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Suspend methods take a continuation; the Flow variant emits the user on each change instead of
 * once.
 */
public interface UserDao {
    Object insertUser(UserEntity user, Continuation<? super Unit> continuation);

    Object getUserById(String id, Continuation<? super UserEntity> continuation);

    /**
     * Streams the row for this id rather than returning a single snapshot.
     */
    Flow<UserEntity> getUserByIdFlow(String id);

    Object getUserByEmail(String email, Continuation<? super UserEntity> continuation);

    Object updateUser(UserEntity user, Continuation<? super Unit> continuation);

    Object deleteUser(UserEntity user, Continuation<? super Unit> continuation);

    Object deleteUserById(String id, Continuation<? super Unit> continuation);

    Object deleteAllUsers(Continuation<? super Unit> continuation);
}
