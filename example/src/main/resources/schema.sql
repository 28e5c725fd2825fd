create table item (id bigint primary key, item_name varchar(50), price decimal(8, 2));
insert into item values (1, 'apple', 1.20);
insert into item values (2, 'banana', 0.50);
insert into item values (3, 'pineapple', 3.00);
